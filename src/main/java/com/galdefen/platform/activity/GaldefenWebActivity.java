/*
 * Hosts a single WebView page inside the BaseActivity callbacks. initViews uses url from
 * initDataFromIntent and the views from findViewById, so those must run first. getMainParams
 * returns null and both response callbacks are empty; the page content comes only from the
 * WebView.
 */
package com.galdefen.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.platform.R;

import java.util.Map;

/**
 * 网页页面: 显示 Intent 的 "url" 指向的 H5 页面, 标题栏显示 "title".
 * 页面内的链接仍在本页打开, 返回键先在网页中后退.
 */
public class GaldefenWebActivity extends BaseActivity<SimpleResponse> {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    /**
     * Either extra may be null. A null title keeps the current title, and a null or empty url
     * shows a toast instead of loading.
     */
    public static void startWebActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, GaldefenWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galdefen_web);
    }

    @Override
    public void initDataFromIntent() {
        url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Without this check, setTitle would receive a null title.
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public void findViewById() {
        webView = (WebView) findViewById(R.id.web_view_activity_galdefen_web);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_activity_galdefen_web);
    }

    @Override
    public void initViews() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage (localStorage and sessionStorage) are both off by default in
        // a WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than leaving it to the system.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next load reports lower progress.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(url)) {
            showToast("页面地址为空");
            progressBar.setVisibility(View.GONE);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews(SimpleResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Walks back through the page history first; the activity closes only when no earlier page
        // is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity itself is torn down; the null check covers
            // a destroy before findViewById ran.
            webView.destroy();
        }
        super.onDestroy();
    }
}
