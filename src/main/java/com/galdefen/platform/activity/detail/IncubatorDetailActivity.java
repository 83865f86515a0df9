/*
 * Shows an incubator's detail screen. getMainParams supplies the incubator id, the page is shown
 * in a WebView, and initViews(IncubatorDetailResponse) only stores the parsed response for later
 * use by the menu and the button. Sharing and the single bottom button pass that stored response,
 * and for the button the launch extras, to IIncubatorDetailAction. Activity results go to the same
 * action, after an optional reload.
 */
package com.galdefen.platform.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IIncubatorDetailAction;
import com.galdefen.platform.action.IIncubatorDetailActionImpl;
import com.galdefen.platform.bean.IncubatorDetailResponse;

import java.util.HashMap;
import java.util.Map;

public class IncubatorDetailActivity extends BaseDetailActivity<IncubatorDetailResponse> {
    private IIncubatorDetailAction mAction;

    protected ProgressBar bar;
    private WebView webView;
    private Button button;
    private LinearLayout bottomLayout;
    private IncubatorDetailResponse incubatorDetailResponse;
    /**
     * Extras of the launching intent. They are read once in initDataFromIntent and passed to
     * checkRealname.
     */
    private Bundle fromeExt;

    @Override
    public void initDataFromIntent(){
        super.initDataFromIntent();
        mAction = new IIncubatorDetailActionImpl(this);
        fromeExt = getIntent().getExtras();
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Incubator/Get");
        // This endpoint takes the id under the key incubatorID rather than uid.
        map.put("incubatorID",keyId);
        return map;
    }

    @Override
    public void initViews(IncubatorDetailResponse incubatorDetailResponse) {
        // The response is only stored here; the share item and the apply button read it later. It
        // stays null until the response arrives.
        this.incubatorDetailResponse = incubatorDetailResponse;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incubator_detail;
    }

    @Override
    public void findViewById() {
        webView = (WebView) findViewById(R.id.web_view_detail);
        button = (Button) findViewById(R.id.button_detail_one);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout_activity_detail);
        bar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    @Override
    public void initViews() {
        // Fixed label for the single bottom button, which onMyClick routes to the real-name check.
        button.setText("申请入驻");
        loadWebView(webView, bottomLayout);
    }

    @Override
    protected void initWebView(WebView webView, View bottomView){
        super.initWebView(webView,bottomView);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar when the page finishes. Otherwise the bar is shown again if it was
                // GONE, and its percentage is set.
                if(newProgress==100){
                    bar.setVisibility(View.GONE);
                }else {
                    if(View.GONE==bar.getVisibility()){
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_detail_incubator;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_nav_chat://点击聊天
                mAction.clickMenuMessageList();
                break;
            case R.id.menu_nav_share://点击分享
                // Without a loaded response, a loading message is shown instead of sharing. When
                // it is loaded, the share text is the incubator's synopsis.
                if (incubatorDetailResponse != null) {
                    String imageResId = incubatorDetailResponse.getLogo();
                    String title = incubatorDetailResponse.getName();
                    String text = incubatorDetailResponse.getSynopsis();
                    String url = webView.getUrl();
                    mAction.clickMenuShare(imageResId, title, text, url);
                } else {
                    showToast(getResources().getString(R.string.info_loading));
                }
                break;
            case R.id.men_iconfont_jubao:
                mAction.clickMenuJubao(keyId);
                break;
            case R.id.menu_nav_more://点击更多
                mAction.clickMenuMore();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.button_detail_one:
                Log.i("TAG", "IncubatorDetailActivity.onMyClick: 点击申请孵化");
                // Passes the stored response as it is, without the null check used for sharing,
                // together with the launch extras.
                mAction.checkRealname(incubatorDetailResponse, fromeExt);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//获取activity的结果
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 with RESULT_OK triggers requestMain to reload the details. Every result
        // is then also forwarded to the action.
        if (requestCode == 9 && resultCode == RESULT_OK)
            requestMain();
        mAction.onActivityResult(requestCode,resultCode,data);
    }
}
