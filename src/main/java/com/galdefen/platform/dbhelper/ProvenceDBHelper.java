/*
 * Stores ProvinceBean lists through the base helper and finds a province by id with a linear scan.
 * The list is reread from preferences on each call, with no cache.
 */
package com.galdefen.platform.dbhelper;

import android.content.Context;

import com.galdefen.platform.bean.ProvinceBean;

import java.util.List;

public class ProvenceDBHelper extends DBHelper<ProvinceBean> {

    public ProvenceDBHelper(Context context) {
        super(context);
    }

    @Override
    public Class<ProvinceBean> getTClass() {
        return ProvinceBean.class;
    }

    @Override
    public ProvinceBean queryModelByMainkey(Object mainkeyValue) {
        if(mainkeyValue!=null)
        {
            List<ProvinceBean> list = queryAll();
            for (ProvinceBean bean : list) {
                // Calling equals on the key's string means a null province id simply does not
                // match; the key is compared through its toString.
                if (mainkeyValue.toString().equals(bean.getProvinceId())) {
                    return bean;
                }
            }
        }
        return null;
       
    }

    @Override
    public List<ProvinceBean> queryAll() {
        return super.queryAll();
    }
}
