/*
 * Shows a project's mobile web page inside a WebView, built from a detail-page path and a project
 * id. initView reads both values from the fragment arguments and loads the page with JavaScript
 * enabled. onResume reloads the page from the values held by SharedPreferencesUtil when both
 * stored values are non-empty, so stored values take precedence over the arguments. The list hooks
 * required by BaseFragment return null or do nothing because this screen has no list.
 */
package com.galdefen.platform.fragment.MyProjectsFragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.util.SharedPreferencesUtil;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class ProjectPreviewFragment extends BaseFragment<ProjectGetResponse> {
    private WebView preview_show_wb;
    String projectId;
    String detailLink;
    SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_project_preview;
    }

    @Override
    protected void initView(View view) {
        // Created here because onResume reads from it, so this must run before onResume is
        // reached.
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());
        preview_show_wb = (WebView) view.findViewById(R.id.preview_show_wb);
        preview_show_wb.getSettings().setJavaScriptEnabled(true);
        // The arguments must be present, since getString is called on the bundle directly; a
        // missing key yields null, which string concatenation writes into the URL as the text
        // "null".
        Bundle mBundle = getArguments();
        projectId = mBundle.getString("projectId");
        detailLink = mBundle.getString("detailLink");
        // The detail path is followed by the id query and editable=true; for example, detailLink
        // "a.html" and projectId "7" give ".../H5/a.html?id=7&editable=true".
        preview_show_wb.loadUrl("https://app.example:8800/APPWAP/H5/"+detailLink+"?id=" + projectId + "&editable=true");
        // Loading the URL itself and returning true keeps every followed link inside this WebView
        // rather than passing it to another app.
        preview_show_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List<ProjectGetResponse> getItemList() {
        return null;
    }

    @Override
    public void notifyDataAdapter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both stored values must be non-empty; otherwise the page loaded from the arguments stays
        // as it is.
        if (!StringUtil.isEmpty(sharedPreferencesUtil.getDetailLink())&&!StringUtil.isEmpty(sharedPreferencesUtil.getProjectId()))
        {
            // The fields are overwritten as well, so they match the page that is now shown.
            detailLink=sharedPreferencesUtil.getDetailLink();
            projectId=sharedPreferencesUtil.getProjectId();
            preview_show_wb.loadUrl("https://app.example:8800/APPWAP/H5/"+detailLink+"?id=" + projectId + "&editable=true");
            preview_show_wb.getSettings().setJavaScriptEnabled(true);
            preview_show_wb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }
}
