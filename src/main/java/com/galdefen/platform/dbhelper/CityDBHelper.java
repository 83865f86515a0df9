/*
 * Stores CityBean lists through the base preference storage and keeps the full list in a static
 * cache shared by all instances. Id lookups therefore scan memory instead of reparsing JSON.
 */
package com.galdefen.platform.dbhelper;

import android.content.Context;

import com.galdefen.platform.bean.CityBean;

import java.util.List;

public class CityDBHelper extends DBHelper<CityBean> {

    public CityDBHelper(Context context) {
        super(context);
    }

    @Override
    public Class<CityBean> getTClass() {
        return CityBean.class;
    }


    @Override
    public List<CityBean> queryAll() {
        // Reloads only when the cache is null or empty. Once it holds entries, it is returned as
        // is without reading preferences again.
        if(allCity==null||allCity.size()==0) {
            allCity = super.queryAll();
        }
        return allCity;
    }

    @Override
    public CityBean queryModelByMainkey(Object mainkeyValue) {
        if(mainkeyValue!=null)
        {
            if(allCity==null||allCity.size()==0) {
                allCity = super.queryAll();
            }
            if(allCity==null) {
                return null;
            }
            for(CityBean cit:allCity)
            {
                // Matches on the key's toString, so an Integer 10 and a String "10" find the same
                // city.
                if(cit.getCityId().equals(mainkeyValue.toString()))
                {
                    return cit;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    static List<CityBean> allCity;
}
