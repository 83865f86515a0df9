/*
 * Flat, mutable row for a location picker at any level. Through its setters one type stands for a
 * province, a city or a district, with an int id, a display name and a flag saying whether another
 * level follows.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 企业服务地区选择列表的一行(省、市或区), 由 ListSelectLocation 从 EntsvcGoodsLocationChooseListItemBean 转换得到.
 * hasList: 是否还有下一级可选.
 */
public class EntsvcGoodsLocationChooseListBaseItemBean extends Model {

    private int id;
    private String name;
    private boolean hasList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasList() {
        return hasList;
    }

    public void setHasList(boolean hasList) {
        this.hasList = hasList;
    }
}
