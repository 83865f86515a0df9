/*
 * Stores LocationBean data in preferences through the base helper. Id lookup ignores its key and
 * always returns a new empty LocationBean, never null.
 */
package com.galdefen.platform.dbhelper;

import android.content.Context;

import com.galdefen.platform.bean.LocationBean;

public class LocationDBHelper extends DBHelper<LocationBean> {

    public LocationDBHelper(Context context) {
        super(context);
    }

    @Override
    public Class<LocationBean> getTClass() {
        return LocationBean.class;
    }

    @Override
    public LocationBean queryModelByMainkey(Object mainkeyValue) {
        return new LocationBean();
    }
}
