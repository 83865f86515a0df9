package com.galdefen.platform.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.platform.info.HtmlInfo;

/**
 * 详情页基类: 网页显示详情(detailLink + keyId 拼出的 H5 地址), 下方是操作按钮栏, 主请求由子类用 keyId 发出.
 * 打开方式: startDetailActivity(context, 子类, detailLink, keyId[, logo]).
 *
 * @param <T> 主请求返回的 bean
 */
public abstract class BaseDetailActivity<T extends IResponseSuccess> extends BaseActivity<T> {

    public static final String EXTRA_DETAIL_LINK = "detailLink";
    public static final String EXTRA_KEY_ID = "keyId";
    public static final String EXTRA_LOGO = "logo";

    /** 详情页面的链接 */
    protected String detailLink;
    /** 详情对象的 id(用户 uid、项目 id 等) */
    protected String keyId;
    /** 详情对象的图标, 没有时为 null */
    protected String logo;

    public static void startDetailActivity(Context context, Class<? extends BaseDetailActivity> detailClass,
                                           String detailLink, String keyId) {
        startDetailActivity(context, detailClass, detailLink, keyId, null);
    }

    public static void startDetailActivity(Context context, Class<? extends BaseDetailActivity> detailClass,
                                           String detailLink, String keyId, String logo) {
        Intent intent = new Intent(context, detailClass);
        intent.putExtra(EXTRA_DETAIL_LINK, detailLink);
        intent.putExtra(EXTRA_KEY_ID, keyId);
        intent.putExtra(EXTRA_LOGO, logo);
        context.startActivity(intent);
    }

    /**
     * 详情页的布局, 须含网页和下方按钮栏
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * 子类覆盖时先调用 super, 之后 keyId 等才可用
     */
    @Override
    public void initDataFromIntent() {
        Intent intent = getIntent();
        detailLink = intent.getStringExtra(EXTRA_DETAIL_LINK);
        keyId = intent.getStringExtra(EXTRA_KEY_ID);
        logo = intent.getStringExtra(EXTRA_LOGO);
    }

    /**
     * 设置网页并加载详情地址
     */
    protected void loadWebView(WebView webView, LinearLayout bottomLayout) {
        initWebView(webView, bottomLayout);
        webView.loadUrl(HtmlInfo.getDetailUrl(detailLink, keyId));
    }

    /**
     * 网页设置: 启用 JavaScript, 链接在本页打开. 页面加载完后, 若 bottomView 的 tag 为 true(看的是自己)则隐藏按钮栏.
     * 子类覆盖时先调用 super.
     */
    protected void initWebView(WebView webView, final View bottomView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (bottomView != null && Boolean.TRUE.equals(bottomView.getTag())) {
                    bottomView.setVisibility(View.GONE);
                }
            }
        });
    }
}
