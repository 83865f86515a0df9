/*
 * Builds an edit screen configured by intent extras whose keys are the EXTRA_ constants. Its
 * setContentView override reads the intent first and then picks the layout. It then sets up the
 * toolbar, looks up views and initialises them, in that fixed order.
 */
package com.galdefen.platform.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.platform.R;

import java.util.Map;

public class EditActivity extends BaseActivity<SimpleResponse> {
    /**
     * Values for the EXTRA_DATA_TYPE extra; EXTRA_DATA_TYPE_EDITTEXT is also the default when that
     * extra is missing.
     */
    public static final int EXTRA_DATA_TYPE_EDITTEXT = 0;
    public static final int EXTRA_DATA_TYPE_EDITTEXT_EX = 1;

    public static final String EXTRA_LISTENER = "listener";
    public static final String EXTRA_MAP_PARAMS = "mMapParams";
    public static final String EXTRA_MAP_PARAMS_DATA = "mMapParamsData";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DATA_TYPE = "dataType";
    public static final String EXTRA_DATA = "data";
    /**
     * 布局ID
     */
    int mLayoutResID;
    IResponseListener mListener;
    Map<String, Object> mMapParams;
    String mMapParamsData;
    Object data;
    int dataType;
    String title;
    @Override
    public void setContentView(int layoutResID) {
        // The intent is read first because dataType chooses the layout when layoutResID is 0.
        initDataFromIntent();
        if (layoutResID != 0)
            mLayoutResID = layoutResID;
        else {
            switch (dataType){
                case EXTRA_DATA_TYPE_EDITTEXT:
                    mLayoutResID = 0;
                    break;
                case EXTRA_DATA_TYPE_EDITTEXT_EX:
                    mLayoutResID = 0;
                    break;
            }
        }
        //*/调用父类方法，避免嵌套递归
        setSuperContentView(mLayoutResID);
        //*/初始化Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is optional: a layout without R.id.toolbar skips initToolbar.
        if (toolbar != null)
            initToolbar(toolbar);
        //*/查找控件实例
        findViewById();
        //*/初始化控件和数据
        initViews();
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void initDataFromIntent() {
        // data travels as a serializable extra and is null when the extra is absent.
        data = getIntent().getSerializableExtra(EXTRA_DATA);
        dataType = getIntent().getIntExtra(EXTRA_DATA_TYPE,EXTRA_DATA_TYPE_EDITTEXT);
        title = getIntent().getStringExtra(EXTRA_TITLE);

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
    public void onMyClick(View v) {

    }
}
