/*
 * Reads every stored DatadictMoneyUnitListItemBean row through a DBHelper given its bean class by
 * an anonymous subclass, and writes the result to the log. Nothing is returned or kept, and query
 * errors are only printed.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.util.Log;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;
import com.galdefen.platform.dbhelper.DBHelper;

public class DataActionImpl extends BaseActionImpl {

    public DataActionImpl(Activity activity) {
        super(activity);
    }

    public void queryDatadictMoneyUnitList(){
        DBHelper<DatadictMoneyUnitListItemBean> tryApplyListItemBeanDBHelper = new DBHelper<DatadictMoneyUnitListItemBean>(
                mActivity.getApplicationContext()) {
            @Override
            public Class<DatadictMoneyUnitListItemBean> getTClass() {
                Log.d("DatadictMoneyUnitList", "getTClass()"+ super.getTClass());
                return DatadictMoneyUnitListItemBean.class;
            }
        };
        try {
            Log.d("DatadictMoneyUnitList", "queryAll: "+tryApplyListItemBeanDBHelper.queryAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
