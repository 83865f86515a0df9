/*
 * Shows the idea ranking web page for the stored user id in a WebView with a progress bar, and
 * lets that page open a native detail screen. findViewById binds the views, then initViews turns
 * on JavaScript, sets link handling and progress reporting, and loads the page. Page scripts call
 * the exposed bridge object, which moves to the UI thread, checks that the WebView is still on the
 * web base origin, and only then starts the participation detail activity with the passed link and
 * project id.
 */
package com.galdefen.platform.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaTopAction;
import com.galdefen.platform.action.IChinaIdeaTopActionImpl;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ChinaIdeaParticipateDetailActivity;
import com.galdefen.platform.bean.ChinaIdeaTopResponse;
import com.galdefen.platform.util.SharedPreferencesUtil;

import java.util.Map;

public class ChinaIdeaTopActivity extends BaseActivity<ChinaIdeaTopResponse> {

    private WebView mWebviewchinaideatop;
    private ProgressBar mProgresschinaideatop;

    IChinaIdeaTopAction mAction = new IChinaIdeaTopActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_top);
    }

    @Override
    public void findViewById() {
        mWebviewchinaideatop = (WebView) findViewById(R.id.webview_china_idea_top);
        mProgresschinaideatop = (ProgressBar) findViewById(R.id.progress_china_idea_top);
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

        WebSettings settings = mWebviewchinaideatop.getSettings();
        settings.setJavaScriptEnabled(true);

        // Page scripts reach the inner JavaScriptInterface object under the name javaInterface;
        // only its methods annotated with JavascriptInterface can be called from script.
        mWebviewchinaideatop.addJavascriptInterface(new JavaScriptInterface(), "javaInterface");
        // Every link the page follows is loaded inside this WebView; returning true tells the
        // WebView the navigation is handled here, so no other app is asked to open it.
        mWebviewchinaideatop.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebviewchinaideatop.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {


                // At 100 the load is done and the bar is hidden; any lower value shows it again,
                // so a later navigation brings the bar back.
                if (newProgress == 100) {
                    mProgresschinaideatop.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgresschinaideatop.getVisibility()) {
                        mProgresschinaideatop.setVisibility(View.VISIBLE);
                    }
                }
                // Set even at 100, when the bar has just been hidden.
                mProgresschinaideatop.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        String uid = new SharedPreferencesUtil(getBaseContext()).getUid();
        // The uid read from shared preferences is appended to the query string as-is, without URL
        // encoding.
        mWebviewchinaideatop.loadUrl(WebInfo.URL_PRE_STRING_WEB + "/chinaidea_ranges.html?uid=" +
                uid);
    }

    @Override
    public void initViews(ChinaIdeaTopResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        ChinaIdeaTopResponse bean = new ChinaIdeaTopResponse();
        setMainData(bean);
    }

    /**
     * True when url has the same scheme and host (compared case-insensitively) and the same port
     * as the web base URL; paths are ignored. Uri.getPort gives -1 when no port is written, so a
     * page with an explicit port such as 443 does not match a base written without one.
     */
    private boolean isOwnPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(WebInfo.URL_PRE_STRING_WEB);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    class JavaScriptInterface {
        /**
         * Called by page script on a WebView background thread, so the work is posted to the UI
         * thread, where the WebView's current URL can be read.
         */
        @JavascriptInterface
        public void startProjectDetailActivity(final String projectId, final String detaiLink){
            Log.i(TAG, "startProjectDetailActivity: detaiLink.projectId............"+projectId+".." +
                    ""+detaiLink);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isOwnPage(mWebviewchinaideatop.getUrl())) {
                        BaseDetailActivity.startDetailActivity(ChinaIdeaTopActivity.this, ChinaIdeaParticipateDetailActivity.class, detaiLink, projectId);
                    }
                }
            });
        }
    }

}
