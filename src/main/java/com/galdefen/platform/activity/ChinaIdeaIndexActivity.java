/*
 * Hosts the ChinaIdea contest web page in a WebView and adds native controls around it: an apply
 * icon, a ranking list button, a contest list button and a winners menu entry. initViews turns on
 * JavaScript and keeps link navigation inside the WebView. It also drives a progress bar from the
 * page's load progress and loads WebInfo.URL_PRE_STRING_WEB plus "/chinaidea.html". Applying first
 * needs a logged-in user and then a server check at "/ChinaIdea/Participate/Can" before the
 * create-and-participate screen opens.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaIndexAction;
import com.galdefen.platform.action.IChinaIdeaIndexActionImpl;
import com.galdefen.platform.activity.list.ChinaIdeaListParticipateActivity;
import com.galdefen.platform.bean.ChinaIdeaIndexResponse;
import com.galdefen.platform.info.LoginInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChinaIdeaIndexActivity extends BaseActivity<ChinaIdeaIndexResponse> {

    IChinaIdeaIndexAction mAction=new IChinaIdeaIndexActionImpl(this);
    private WebView mWebView;
    private ProgressBar mProgressbar;
    private Button mBtntoplist;
    private Button mBtncontestlist;
    private ImageView iv_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_index);

    }

    @Override
    public void findViewById() {
        mWebView = (WebView) findViewById(R.id.WebView_activity_china_idea_index);
        mProgressbar = (ProgressBar) findViewById(R.id.progress_bar);
        mBtntoplist= (Button) findViewById(R.id.btn_top_list);
        iv_apply= (ImageView) findViewById(R.id.iv_apply);
        mBtncontestlist= (Button)findViewById(R.id.btn_contest_list);

    }

    @Override
    public void initDataFromIntent() {
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_chinaidea_index;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Winners opens its own screen, but the call still falls through to super, so the base
        // class also sees the item.
        if (item.getItemId()==R.id.menu_winners){
            Intent intent=new Intent(this, ChinaIdeaWinnersActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {

        //Android WebView默认不支持JavaScript，所以要开启WebView的JavaScript功能
        //获取WebView的设置
        WebSettings settings = mWebView.getSettings();
        //允许用户进行脚本操作
        settings.setJavaScriptEnabled(true);

        //为当前webview指定client
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView this method has dealt with the URL, which it does
            // by loading it here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView内打开链接
                view.loadUrl(url);
                return true;
            }
        });
        //为当前webview指定chromeclient
        mWebView.setWebChromeClient(new WebChromeClient() {
            /**
             * 显示网络访问加载条
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
                // new load after a finished one brings the bar back.
                if (newProgress ==100){
                    mProgressbar.setVisibility(View.GONE);
                }else {
                    if (View.GONE == mProgressbar.getVisibility()){
                        mProgressbar.setVisibility(View.VISIBLE);
                    }
                    mProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //加载网站URL
        mWebView.loadUrl(WebInfo.URL_PRE_STRING_WEB + "/chinaidea.html");

    }

    @Override
    public void initViews(ChinaIdeaIndexResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.iv_apply:
                // Without a login, the login screen is started for a result with request code 9,
                // and the server check is not made.
                if (!LoginInfo.isLogon(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 9);
                    return;
                }
                // The "path" entry names the endpoint for the base-class request. Only a success
                // response opens the create-and-participate screen; a failure or error is shown as
                // a toast.
                Map<String, Object> checkAllowedPath = new HashMap<String, Object>();
                checkAllowedPath.put("path", "/ChinaIdea/Participate/Can");
                request(checkAllowedPath, new IResponseListenerSimpleImpl<SimpleResponse>() {
                    @Override
                    public void onResponseSuccess(SimpleResponse bean) {
                        super.onResponseSuccess(bean);
                        Intent intent = new Intent(ChinaIdeaIndexActivity.this, ChinaIdeaProjectCreateAndParticipateActivity.class);
                        startActivity(intent);

                    }
                    @Override
                    public void onResponseFail(Serializable bean) {
                        super.onResponseFail(bean);
                        showToast(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.toString());
                    }
                });
                break;
            case R.id.btn_top_list:
                Intent intent3=new Intent(this,ChinaIdeaTopActivity.class);
                startActivity(intent3);
                break;
            case R.id.btn_contest_list:
                Intent intent=new Intent(this, ChinaIdeaListParticipateActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initTestData() {
        // Test data is an empty response passed to setMainData.
        ChinaIdeaIndexResponse chinaIdeaIndexResponse = new ChinaIdeaIndexResponse();
        setMainData(chinaIdeaIndexResponse);
    }
}
