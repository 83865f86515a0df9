/*
 * Hosts a configurable edit screen. The setContentView override drives setup: it reads the Intent
 * extras, picks a layout from the argument or the data type, and passes it to setSuperContentView.
 * It then wires the toolbar if the layout has one, and calls findViewById before initViews. The
 * public constants are the extra keys and data-type values that launching code must use.
 */
package com.galdefen.platform.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.platform.R;

import java.util.Map;

public class ProjectEditActivity extends BaseActivity<SimpleResponse> {

    /**
     * Values for the dataType extra; EXTRA_DATA_TYPE_EDITTEXT is also the default when that extra
     * is absent.
     */
    public static final int EXTRA_DATA_TYPE_EDITTEXT = 0;
    public static final int EXTRA_DATA_TYPE_EDITTEXT_EX = 1;

    /**
     * Extra keys; of these, initDataFromIntent reads only dataType, data and title.
     */
    public static final String EXTRA_DATA_TYPE = "dataType";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LISTENER = "listener";
    public static final String EXTRA_MAP_PARAMS = "mMapParams";
    public static final String EXTRA_MAP_PARAMS_DATA = "mMapParamsData";

    int mDataType;
    Object mData;
    IResponseListener mListener;
    Map<String, Object> mMapParams;
    String mMapParamsData;
    String mTitle;

    /**
     * Layout id actually handed to setSuperContentView, settled inside setContentView.
     */
    int mLayoutResID;

    @Override
    public void findViewById() {

    }

    @Override
    public void initDataFromIntent() {

        // getSerializableExtra gives null when no data extra was supplied, so mData may be null.
        mData = getIntent().getSerializableExtra(EXTRA_DATA);
        mDataType = getIntent().getIntExtra(EXTRA_DATA_TYPE, EXTRA_DATA_TYPE_EDITTEXT);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initViews(SimpleResponse bean) {

    }

    @Override
    public void setContentView(int layoutResID) {

        // Extras must be read first because the fallback branch below switches on mDataType.
        initDataFromIntent();

        // A nonzero layout id from the caller wins; 0 falls to the switch, and a dataType matching
        // neither constant leaves mLayoutResID unchanged.
        if(layoutResID != 0) {
            mLayoutResID = layoutResID;
        } else {
            switch (mDataType) {
                case EXTRA_DATA_TYPE_EDITTEXT: {
                    mLayoutResID = 0;
                    break;
                }
                case EXTRA_DATA_TYPE_EDITTEXT_EX: {
                    mLayoutResID = 0;
                    break;
                }
            }
        }

        setSuperContentView(mLayoutResID);

        // Layouts without R.id.toolbar simply skip initToolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            initToolbar(toolbar);
        }

        // Views are looked up before initViews so that initViews can use them.
        findViewById();
        initViews();
    }

    @Override
    public void onMyClick(View v) {

    }

}
