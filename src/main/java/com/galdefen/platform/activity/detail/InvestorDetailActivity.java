/*
 * Shows an investor's detail screen. getMainParams sends the investor uid, the page loads in a
 * WebView, and initViews(InvestorDetailResponse) stores the response and its follow state. The
 * collect menu icon is set by whichever of initViews(InvestorDetailResponse) and
 * onCreateOptionsMenu runs second, since setting it needs both the menu item and the response.
 * Menu items and the two bottom buttons delegate to IInvestorDetailAction, and the follow state is
 * updated through a success callback.
 */
package com.galdefen.platform.activity.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IInvestorDetailAction;
import com.galdefen.platform.action.IInvestorDetailActionImpl;
import com.galdefen.platform.bean.InvestorDetailResponse;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class InvestorDetailActivity extends BaseDetailActivity<InvestorDetailResponse> {
    private IInvestorDetailAction mAction;
    private ProgressBar bar;
    private WebView webView;
    private Button but1, but2;
    private LinearLayout bottomLayout;
    private InvestorDetailResponse investorDetailResponse;
    private MenuItem collectMenu;
    /**
     * Follow state taken from the response. The collect callback flips it only when the action
     * reports success.
     */
    private boolean isFocus;
    /**
     * A parentless inflation of the layout, made in getLayoutId and handed to clickButtonRead.
     */
    private View parentView;

    @Override
    public void initDataFromIntent(){
        super.initDataFromIntent();
        mAction = new IInvestorDetailActionImpl(this);
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Investor/Detail/App");
        map.put("uid", keyId);
        return map;
    }

    @Override
    public void initViews(InvestorDetailResponse investorDetailResponse) {
        this.investorDetailResponse = investorDetailResponse;
        if (investorDetailResponse != null) {
            isFocus = investorDetailResponse.isIsFocus();
            Log.i("Step", "InvestorDetailActivity.initViews: isFocus=" + isFocus);
            Log.i("Step", "InvestorDetailActivity.initViews: collectMenu=" + collectMenu);
            // collectMenu is null if the menu has not been created yet. In that case
            // onCreateOptionsMenu applies the icon later from isFocus.
            if (collectMenu != null) {
                collectMenu.setIcon(mAction.getIsCollectIcon(isFocus));
            }
        }
    }

    @Override
    protected void initWebView(WebView webView, View bottomView){
        super.initWebView(webView,bottomView);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Hidden once loading reaches 100. Below that, the bar is shown again if it was
                // GONE and its progress is updated.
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
    protected int getLayoutId() {
        // Inflates a separate copy of the layout, not attached to any parent, kept in parentView
        // for clickButtonRead.
        parentView = getLayoutInflater().inflate(R.layout.activity_investor_detail,null);
        return R.layout.activity_investor_detail;
    }

    @Override
    public void findViewById() {
        webView = (WebView) findViewById(R.id.web_view_detail);
        bar = (ProgressBar) findViewById(R.id.progress_bar);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout_activity_detail);
        but1 = (Button) findViewById(R.id.button_detail_one);
        but2 = (Button) findViewById(R.id.button_detail_two);
    }

    @Override
    public void initViews() {
        but1.setText(getResources().getString(R.string.chat_on_line));
        but2.setText(getResources().getString(R.string.post_projects));
        loadWebView(webView, bottomLayout);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//获取activity的结果
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 9 with RESULT_OK reloads the investor data. The action
        // receives every result afterwards.
        if (requestCode == 9 && resultCode == RESULT_OK)
            requestMain();
        mAction.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_detail_investor;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        // The self check runs only for a logged-in user. The stored user row supplies the uid that
        // is compared with keyId.
        if (LoginInfo.isLogon(getApplication())) {
            DBHelper userDB = new DBHelper<UserInfoBean>(getApplicationContext()) {
            };
            UserInfoBean userInfo = (UserInfoBean) userDB.querySingle();
            Boolean isMyself = userInfo.getUid().equals(keyId);
            if (menu != null) {
                collectMenu = (MenuItem) menu.findItem(R.id.menu_nav_collect);
                if (collectMenu != null) {
                    // Hidden when the logged-in user is the investor shown, so a user cannot
                    // follow themselves.
                    collectMenu.setVisible(!isMyself);
                    // The icon is set here only if the response came first; otherwise
                    // initViews(InvestorDetailResponse) sets it.
                    if (investorDetailResponse != null) {
                        collectMenu.setIcon(mAction.getIsCollectIcon(isFocus));
                    }
                }
            }
            // Stores the self flag as the bottom layout's tag.
            bottomLayout.setTag(isMyself);
        }
        return b;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_nav_chat://点击聊天
                mAction.clickMenuMessageList();
                break;
            case R.id.menu_nav_collect://点击收藏
                // Remembers the clicked item so the callback can refresh its icon.
                collectMenu = item;
                mAction.clickMenuFocus(item, keyId, isFocus, new IInvestorDetailAction.OnClickFocusResponseListener() {
                    @Override
                    public void onClickFocusResponseListener(boolean isSuccess) {
                        // On failure, isFocus and the icon keep their previous values. On success,
                        // both flip.
                        isFocus = isSuccess ? !isFocus : isFocus;
                        if (collectMenu != null)
                            collectMenu.setIcon(mAction.getIsCollectIcon(isFocus));
                    }
                });
                break;
            case R.id.menu_nav_share://点击分享
                // The share text comes from getTitleOrg. Before the response loads, only a loading
                // message is shown.
                if (investorDetailResponse != null) {
                    String imageResId = investorDetailResponse.getAvatar();
                    String title = investorDetailResponse.getName();
                    String text = getTitleOrg(investorDetailResponse);
                    Log.i("TAG", "InvestorDetailActivity.onOptionsItemSelected: title=" + title + ", text=" + text);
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

    /**
     * 从该投资人的机构简称和职务title中截取
     * 如果两个都有就在中间加"|"，否则返回姓名
     */
    private String getTitleOrg(InvestorDetailResponse investorDetailResponse) {
        // The organization comes first: org Fund and title Partner give Fund|Partner. If either is
        // null or empty, the investor's name is returned.
        String result;
        String title = investorDetailResponse.getTitle();
        String org = investorDetailResponse.getOrgShortName();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(org)) {
            result = investorDetailResponse.getName();
        } else {
            result = org + "|" + title;
        }
        return result;
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.button_detail_one:
                // Chat needs the response for the IM id, name and avatar. Without it, a loading
                // message is shown.
                if (investorDetailResponse != null) {
                    mAction.clickButtonChat(keyId, investorDetailResponse.getImId(), investorDetailResponse.getName(),investorDetailResponse.getAvatar());
                } else {
                    showToast(getResources().getString(R.string.info_loading));
                }
                break;
            case R.id.button_detail_two:
                // The second button sends the detached layout and the investor id to
                // clickButtonRead.
                mAction.clickButtonRead(parentView,keyId);
                break;
            default:
                break;
        }
    }
}
