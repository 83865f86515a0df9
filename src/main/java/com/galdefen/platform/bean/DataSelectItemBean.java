/*
 * A BaseBean that implements IGetContent, but getSelectName returns null, so it supplies no
 * display text.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;
import com.galdefen.base.util.assign.IGetContent;

/**
 * 功能: 数据选择适配器
 */
public class DataSelectItemBean extends BaseBean implements IGetContent {
    @Override
    public CharSequence getSelectName() {
        return null;
    }
}
