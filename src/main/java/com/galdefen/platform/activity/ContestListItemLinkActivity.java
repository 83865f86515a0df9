/*
 * Displays an external contest page in a WebView, with a progress bar that tracks loading.
 * initDataFromIntent reads the "link" and "title" extras sent by ContestListActivity and uses the
 * title for the screen. initViews enables JavaScript and installs two clients, one that keeps link
 * navigation inside this WebView and one that drives the progress bar. Only then does it load the
 * link, so the first page's progress and link taps already pass through both clients.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IContestListItemLinkAction;
import com.galdefen.platform.action.IContestListItemLinkActionImpl;
import com.galdefen.platform.bean.ContestListItemLinkResponse;

import java.util.Map;

public class ContestListItemLinkActivity extends BaseActivity<ContestListItemLinkResponse>{

    private WebView mWebviewcontestlistitem;
    private ProgressBar mProgressbarcontestlistitem;
    private String link;
    private String title;


    IContestListItemLinkAction mAction = new IContestListItemLinkActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_list_item_link);
    }

    @Override
    public void findViewById() {
        mWebviewcontestlistitem = (WebView) findViewById(R.id.webview_contest_list_item);
        mProgressbarcontestlistitem = (ProgressBar) findViewById(R.id.progress_bar_contest_list_item);
    }

    @Override
    public void initDataFromIntent() {
        // link is null when the extra is absent, and it is passed unchanged to loadUrl at the end
        // of initViews.
        link = getIntent().getStringExtra("link");
        title = getIntent().getStringExtra("title");
        setTitle(title);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        mWebviewcontestlistitem.getSettings().setJavaScriptEnabled(true);
        mWebviewcontestlistitem.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });

        //实现不同程度的网页加载情况
        mWebviewcontestlistitem.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100 it is made visible again if hidden, so a new
                // navigation after a finished load shows it once more. For example, 40 shows the
                // bar at 40, and a later 100 hides it.
                if (newProgress == 100) {
                    //网页加载完成的时候progressbar不显示出来
                    mProgressbarcontestlistitem.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgressbarcontestlistitem.getVisibility()) {
                        mProgressbarcontestlistitem.setVisibility(View.VISIBLE);
                    }

                }
                mProgressbarcontestlistitem.setProgress(newProgress);
            }
        });
        mWebviewcontestlistitem.loadUrl(link);

    }

    @Override
    public void initViews(ContestListItemLinkResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }
}
