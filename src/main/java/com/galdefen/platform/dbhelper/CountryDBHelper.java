/*
 * Stores CountryBean data in preferences through the base helper. Id lookup ignores its key and
 * always returns a new empty CountryBean, never null.
 */
package com.galdefen.platform.dbhelper;

import android.content.Context;

import com.galdefen.platform.bean.CountryBean;

public class CountryDBHelper extends DBHelper<CountryBean> {

    public CountryDBHelper(Context context) {
        super(context);
    }

    @Override
    public Class<CountryBean> getTClass() {
        return CountryBean.class;
    }

    @Override
    public CountryBean queryModelByMainkey(Object mainkeyValue) {
        return new CountryBean();
    }
}
