package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 我的报名
 */
public class MadAngelsCaseMyEntryDetailsItemBean extends Model{
}
