/*
 * Declares a list screen over SimpleResponse and IGetContent; getNewAdapter and getMainParams both
 * return null, so it supplies no adapter and no parameters.
 */
package com.galdefen.platform.activity;

import android.support.v7.widget.RecyclerView;

import com.galdefen.base.activity.BaseListActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.util.assign.IGetContent;

import java.util.Map;

public class EnterpriseServiceAddressSelectActivity extends BaseListActivity<SimpleResponse,IGetContent> {
    @Override
    protected RecyclerView.Adapter getNewAdapter() {
        return null;
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

}
