package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 附加服务的可选类型(/Entsvc/Goods/Recommend/Type/Choose/List 的 list 元素).
 */
public class EntsvcGoodsTypeChooseListItemBean extends Model {

    private String typeID;
    private String name;

    public String getName() {
        return name;
    }

    /**
     * 类型id的数值; 为 null 时返回 0, 不是整数时抛 NumberFormatException.
     */
    public int getTypeIDNumber() {
        return typeID == null ? 0 : Integer.parseInt(typeID);
    }
}
