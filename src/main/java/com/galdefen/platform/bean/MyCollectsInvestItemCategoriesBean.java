/*
 * A name-only industry entry, declared as its own top-level Model subclass rather than as a nested
 * Serializable bean.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 收藏的投资机构所投的行业(MyCollectsInvestItemBean.industryCategories 元素).
 */
public class MyCollectsInvestItemCategoriesBean extends Model {

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
