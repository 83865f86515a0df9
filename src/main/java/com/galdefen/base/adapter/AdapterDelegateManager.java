package com.galdefen.base.adapter;

import android.support.v4.util.SparseArrayCompat;

/**
 * 代理方法管理Manager
 * 用于管理多种UI样式时的代理管理
 */
public class AdapterDelegateManager extends SparseArrayCompat<IAdapterDelegate> {
}
