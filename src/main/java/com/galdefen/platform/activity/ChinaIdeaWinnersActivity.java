/*
 * Shows the winners web page in a WebView with a progress bar and no native bridge. findViewById
 * binds the two views before initViews turns on JavaScript, keeps all navigation inside the
 * WebView, wires load progress to the bar and loads the page under the web base URL.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.platform.R;

import java.util.Map;

public class ChinaIdeaWinnersActivity extends BaseActivity {


    private WebView mWinnerswebview;
    private ProgressBar mProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_winners);
    }

    /**
     * Empty override, so data pushed through setMainData is ignored; the page content comes from
     * the WebView.
     */
    @Override
    public void setMainData(Object mData) {

    }

    @Override
    public void findViewById() {
        mWinnerswebview = (WebView) findViewById(R.id.winners_webview);
        mProgressbar = (ProgressBar) findViewById(R.id.progress_bar);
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
        WebSettings settings = mWinnerswebview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Returning true after loading the URL here keeps every followed link in this WebView
        // instead of handing it to another app.
        mWinnerswebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWinnerswebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {


                // The bar is hidden at 100 and made visible again for any lower value; the
                // progress value is only set while loading is under way.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgressbar.getVisibility()) {
                        mProgressbar.setVisibility(View.VISIBLE);
                    }
                    mProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWinnerswebview.loadUrl(WebInfo.URL_PRE_STRING_WEB + "/chinaidea_winners.html");
    }

    @Override
    public void initViews(Object bean) {
    }

    @Override
    public void onMyClick(View v) {

    }
}
