/*
 * Shows an expert's profile screen. getMainParams supplies the request parameters, the page loads
 * into a WebView, and initViews(ExpertDetailResponse) receives the parsed response. That response
 * sets the follow state, the collect menu icon and the subject list, which this class shares with
 * the ChooseExpertSubjectListAdapter and the apply button through the same subjects list and
 * selectMap. The response and the options menu can arrive in either order, so both
 * initViews(ExpertDetailResponse) and onCreateOptionsMenu set the collect icon, each only when the
 * other's piece already exists. Menu items and bottom buttons are forwarded to the
 * IExpertDetailAction.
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
import com.galdefen.platform.action.IExpertDetailAction;
import com.galdefen.platform.action.IExpertDetailActionImpl;
import com.galdefen.platform.adapter.ChooseExpertSubjectListAdapter;
import com.galdefen.platform.bean.ExpertDetailResponse;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertDetailActivity extends BaseDetailActivity<ExpertDetailResponse> {

    private IExpertDetailAction mAction;
    protected ProgressBar bar;
    private WebView webView;
    private Button chatButton;
    private Button applyButton;
    private LinearLayout bottomLayout;
    private ExpertDetailResponse expertDetailResponse;
    /**
     * Whether the current user follows this expert. It is seeded from the response and flipped
     * only when a follow request reports success.
     */
    private boolean isFocus;
    /**
     * Null until onCreateOptionsMenu finds the collect item or the item is clicked, so every icon
     * update checks it for null first.
     */
    private MenuItem collectMenu;
    private ChooseExpertSubjectListAdapter adapter;
    private List<ExpertDetailResponse.SubjectsBean> subjects;
    /**
     * Maps each position in subjects to whether it is selected. The code here sets at most one
     * entry true, and the same map object is handed to the adapter and to clickButtonApply.
     */
    private Map<Integer, Boolean> selectMap;
    /**
     * A second inflation of the activity layout with no parent, made in getLayoutId and passed to
     * clickButtonApply.
     */
    private View parentView;

    @Override
    public void initDataFromIntent() {
        super.initDataFromIntent();
        // The list and map are created before the adapter so that the adapter, the activity and
        // the action all hold these same instances. Later updates clear and refill them in place
        // instead of replacing them.
        subjects = new ArrayList<>();
        selectMap = new HashMap<>();
        adapter = new ChooseExpertSubjectListAdapter(this, subjects, selectMap);
        adapter.setOnItemClickListener(new ChooseExpertSubjectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View child, int position) {
                // Clicking a selected subject resets every entry to false, which deselects it.
                // Clicking an unselected one clears the others and selects it: with three subjects
                // and 1 selected, tapping 2 gives {0:false,1:false,2:true}.
                Boolean isSelected = selectMap.get(position);
                if (isSelected) {
                    loadSelectMap(subjects);
                } else {
                    setSelectMap(position);
                }
            }
        });
        Log.i("STEP", "ExpertDetailActivity.initDataFromIntent: adapter=" + adapter);
        // Built after the adapter because the action implementation receives it.
        mAction = new IExpertDetailActionImpl(this, adapter);
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Expert/Detail/App");
        // keyId identifies the expert shown. onCreateOptionsMenu also compares it with the
        // logged-in user's uid.
        map.put("uid", keyId);
        return map;
    }

    @Override
    public void initViews(ExpertDetailResponse expertDetailResponse) {
        this.expertDetailResponse = expertDetailResponse;
        if (expertDetailResponse != null) {
            isFocus = expertDetailResponse.isIsFocus();
            // The menu may not exist yet. In that case onCreateOptionsMenu applies the icon later,
            // using the isFocus stored above.
            if (collectMenu != null) {
                collectMenu.setIcon(mAction.getIsCollectIcon(isFocus));
            }
            // Subjects are copied first so that loadSelectMap sizes the map to the new list, which
            // leaves every subject unselected.
            loadSubjects(expertDetailResponse.getSubjects());
            loadSelectMap(expertDetailResponse.getSubjects());

        }
    }

    @Override
    protected void initWebView(WebView webView, View bottomView){
        super.initWebView(webView,bottomView);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden. Below that it is shown again only if it was GONE, and
                // then its progress is updated.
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

    /**
     * Resets all entries, then marks only the given position. With 3 subjects, position 1 gives
     * {0:false,1:true,2:false}, while an out-of-range position leaves every entry false.
     */
    private void setSelectMap(int position) {
        loadSelectMap(subjects);
        if (position >= 0 && position < subjects.size()) {
            selectMap.put(position, true);
        }
    }

    /**
     * Rebuilds the map with keys 0 to size minus one, all set to false. An empty list yields an
     * empty map.
     */
    private void loadSelectMap(List<ExpertDetailResponse.SubjectsBean> list) {
        selectMap.clear();
        for (int i = 0; i < list.size(); i++) {
            selectMap.put(i, false);
        }
    }

    /**
     * Refills the existing list instead of assigning a new one, because the adapter holds this
     * same reference.
     */
    private void loadSubjects(List<ExpertDetailResponse.SubjectsBean> list) {
        subjects.clear();
        subjects.addAll(list);
    }

    @Override
    protected int getLayoutId() {
        // Inflates a separate copy of the layout with no parent, kept in parentView for
        // clickButtonApply.
        parentView = getLayoutInflater().inflate(R.layout.activity_expert_detail, null);
        return R.layout.activity_expert_detail;
    }

    @Override
    public void findViewById() {
        webView = (WebView) findViewById(R.id.web_view_detail);
        bar = (ProgressBar) findViewById(R.id.progress_bar);
        chatButton = (Button) findViewById(R.id.button_detail_one);
        applyButton = (Button) findViewById(R.id.button_detail_two);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout_activity_detail);
    }

    @Override
    public void initViews() {
        chatButton.setText(getResources().getString(R.string.chat_on_line));
        applyButton.setText(getResources().getString(R.string.order_now));
        loadWebView(webView, bottomLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        // The self check runs only for a logged-in user. For a guest, the collect item keeps its
        // default visibility from the menu resource and the bottom layout gets no tag.
        if (LoginInfo.isLogon(getApplication())) {
            DBHelper userDB = new DBHelper<UserInfoBean>(getApplicationContext()) {
            };
            UserInfoBean userInfo = (UserInfoBean) userDB.querySingle();
            // True when the stored user's uid equals keyId, meaning the user is viewing their own
            // expert profile.
            Boolean isMyself = userInfo.getUid().equals(keyId);
            Log.i("TAG", "ExpertDetailActivity.initViews: 开始进入keyId=" + keyId + ", userId=" + userInfo.getUid());
            if (menu != null) {
                collectMenu = (MenuItem) menu.findItem(R.id.menu_nav_collect);
                if (collectMenu != null) {
                    // The collect item is hidden on the user's own profile, so they cannot follow
                    // themselves.
                    collectMenu.setVisible(!isMyself);
                    // The icon is set here only if the response came first; otherwise
                    // initViews(ExpertDetailResponse) sets it.
                    if (expertDetailResponse != null) {
                        collectMenu.setIcon(mAction.getIsCollectIcon(isFocus));
                    }
                    Log.i("TAG", "ExpertDetailActivity.initViews: 2!=null,visible=" + collectMenu.isVisible());
                }
            }
            // Records the self flag on the bottom layout as its tag.
            bottomLayout.setTag(isMyself);
        }
        return b;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_detail_expert;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_nav_collect://点击收藏
                // Keeps the clicked item so the callback below can update its icon.
                collectMenu = item;
                mAction.clickMenuFocus(item, keyId, isFocus, new IExpertDetailAction.OnClickFocusResponseListener() {
                    @Override
                    public void onClickFocusResponseListener(boolean isSuccess) {
                        // isFocus flips only when the request succeeded. On failure both it and
                        // the icon stay as they were.
                        isFocus = isSuccess ? !isFocus : isFocus;
                        if (collectMenu != null)
                            collectMenu.setIcon(mAction.getIsCollectIcon(isFocus));
                    }
                });
                break;
            case R.id.menu_nav_share://点击分享
                // Sharing needs the loaded response. Before it arrives, a loading message is shown
                // instead.
                if (expertDetailResponse != null) {
                    String imageResId = expertDetailResponse.getAvatar();
                    String title = expertDetailResponse.getName();
                    String text = getTitleCompany(expertDetailResponse);
                    String url = webView.getUrl();
                    mAction.clickMenuShare(imageResId, title, text, url);
                } else {
                    showToast(getResources().getString(R.string.info_loading));
                }
                break;
            case R.id.menu_nav_more://点击更多
                mAction.clickMenuMore();
                break;
            case R.id.men_iconfont_jubao:
                mAction.clickMenuJubao(keyId);
                break;
            case R.id.menu_nav_chat://点击聊天
                mAction.clickMenuMessageList();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取该专家的title和company
     * 如果都有就在中间加"|"，否则返回姓名
     */
    private String getTitleCompany(ExpertDetailResponse expertDetailResponse) {
        // Example: title Engineer and company Lab give Engineer|Lab. If either is null or empty,
        // the expert's name is returned.
        String result;
        String title = expertDetailResponse.getTitle();
        String company = expertDetailResponse.getCompany();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(company)) {
            result = expertDetailResponse.getName();
        } else {
            result = title + "|" + company;
        }
        return result;
    }


    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.button_detail_one:
                if (expertDetailResponse != null) {
                    mAction.clickButtonChat(keyId, expertDetailResponse.getImId(), expertDetailResponse.getName(), expertDetailResponse.getAvatar());
                } else {
                    showToast(getResources().getString(R.string.info_loading));
                }
                break;
            case R.id.button_detail_two:
                // Passes the shared subjects list and selectMap, so the action sees the current
                // selection state.
                mAction.clickButtonApply(parentView, subjects, selectMap);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//获取activity的结果
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 9 with RESULT_OK reloads the detail data through requestMain.
        // The action then receives the same result.
        if (requestCode == 9 && resultCode == RESULT_OK)
            requestMain();
        mAction.onActivityResult(requestCode, resultCode, data);
    }

}
