/*
 * Sets the activity_i_can layout in onCreate and leaves every BaseActivity hook empty, so no
 * intent data is read, no views are bound and getMainParams supplies null parameters.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IICanAction;
import com.galdefen.platform.action.IICanActionImpl;
import com.galdefen.platform.bean.ICanResponse;

import java.util.Map;

public class ICanActivity extends BaseActivity<ICanResponse> {

    /**
     * Built during field initialization, which runs before onCreate, with this activity handed to
     * the action implementation.
     */
    IICanAction mAction = new IICanActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_can);
    }

    @Override
    public void initDataFromIntent() {
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initViews(ICanResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void findViewById() {

    }
}
