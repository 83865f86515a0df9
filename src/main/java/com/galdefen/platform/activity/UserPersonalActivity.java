/*
 * Profile screen for one user, identified by the uId extra. getMainParams turns that id into a
 * "/User/Detail" request. The response arrives in initViews(bean), which fills the header, marks
 * the investor, expert and niuren rows as certified or not, keeps their detail links and the
 * response itself, and sets up the project-count row. onMyClick then uses the stored id, links and
 * response to open project lists, detail pages or a chat.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.NiurenDetailActivity;
import com.galdefen.platform.adapter.UserPersonalAdapter;
import com.galdefen.platform.bean.UserPersonalExpertItemBean;
import com.galdefen.platform.bean.UserPersonalInvestorItemBean;
import com.galdefen.platform.bean.UserPersonalNiurenItemBean;
import com.galdefen.platform.bean.UserPersonalResponse;
import com.galdefen.platform.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UserPersonalActivity extends BaseActivity<UserPersonalResponse> {
    /**
     * Key for the user id extra; it matches the literal "uId" read in initDataFromIntent and
     * passed on to the project list.
     */
    public static final String EXTRA_BUNDLE_UID = "uId";
    private RoundedImageView userper_head_im;
    private TextView userper_name_tv, userper_post_tv, userper_signature_tv, userper_city_tv;
    private TextView userper_investor_tv, userper_major_tv, project_major_tv, niuren_major_tv;
    private Button userper_chat_btn;
    private RelativeLayout userper_homepage_rl, userper_major_rl, project_major_rl, niuren_major_rl;
    private UserPersonalAdapter adapter;
    /**
     * Each detail link starts null and is set only when the response carries the matching
     * sub-object; an empty link makes a tap on its row do nothing.
     */
    private String imId, uId, investor_detailLink, expert_detailLink, niu_detailLink;
    /**
     * Set only in initViews(bean); until then the chat button shows an error toast instead of
     * opening a chat.
     */
    private UserPersonalResponse userPersonalResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_personal);
    }

    @Override
    public void findViewById() {
        userper_name_tv = (TextView) findViewById(R.id.userper_name_tv);
        userper_post_tv = (TextView) findViewById(R.id.userper_post_tv);
        userper_signature_tv = (TextView) findViewById(R.id.userper_signature_tv);
        userper_city_tv = (TextView) findViewById(R.id.userper_city_tv);
        userper_investor_tv = (TextView) findViewById(R.id.userper_investor_tv);
        userper_major_tv = (TextView) findViewById(R.id.userper_major_tv);
        userper_chat_btn = (Button) findViewById(R.id.userper_chat_btn);
        userper_homepage_rl = (RelativeLayout) findViewById(R.id.userper_homepage_rl);
        userper_major_rl = (RelativeLayout) findViewById(R.id.userper_major_rl);
        userper_head_im = (RoundedImageView) findViewById(R.id.userper_head_im);
        project_major_rl = (RelativeLayout) findViewById(R.id.project_major_rl);
        niuren_major_rl = (RelativeLayout) findViewById(R.id.niuren_major_rl);
        project_major_tv = (TextView) findViewById(R.id.project_major_tv);
        niuren_major_tv = (TextView) findViewById(R.id.niuren_major_tv);
    }

    @Override
    public void initDataFromIntent() {
        uId = getIntent().getExtras().getString("uId");
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/User/Detail");
        // Example: an intent with uId "42" produces {path=/User/Detail, uid=42}.
        map.put("uid", uId);
        return map;
    }

    @Override
    public void initViews() {
        // setOnClickListener also marks a view clickable, so the setClickable(false) calls in
        // initViews(bean) hold only when they run after this method.
        userper_chat_btn.setOnClickListener(this);
        userper_homepage_rl.setOnClickListener(this);
        userper_major_rl.setOnClickListener(this);
        project_major_rl.setOnClickListener(this);
        niuren_major_rl.setOnClickListener(this);
    }

    @Override
    public void initViews(UserPersonalResponse bean) {
        userPersonalResponse = bean;

        displayImageView(bean.getAvatar(), userper_head_im);
        userper_name_tv.setText(bean.getName());
        userper_signature_tv.setText(bean.getSignature());
        // An empty city leaves the text the layout already shows.
        if (!TextUtils.isEmpty(bean.getCityName())) {
            userper_city_tv.setText(bean.getCityName());
        }

        // Each certification flag sets its row's label and clickability together: an uncertified
        // row reads "未认证" and ignores taps, and a certified one reads "已认证" and accepts them.
        if (!bean.isInvestor()) {
            userper_investor_tv.setText("未认证");
            userper_homepage_rl.setClickable(false);
        } else if (bean.isInvestor()) {
            userper_investor_tv.setText("已认证");
            userper_homepage_rl.setClickable(true);
        }

        if (!bean.isExpert()) {
            userper_major_tv.setText("未认证");
            userper_major_rl.setClickable(false);
        } else if (bean.isExpert()) {
            userper_major_tv.setText("已认证");
            userper_major_rl.setClickable(true);
        }

        if (!bean.isNiuren()) {
            niuren_major_rl.setClickable(false);
            niuren_major_tv.setText("未认证");
        } else if (bean.isNiuren()) {
            niuren_major_rl.setClickable(true);
            niuren_major_tv.setText("已认证");
        }

        // A missing investor sub-object leaves investor_detailLink unchanged, and a tap on the row
        // still needs a non-empty link to open anything.
        UserPersonalInvestorItemBean userPersonalInvestorItemBean = bean.getInvestor();
        if (userPersonalInvestorItemBean != null) {
            investor_detailLink = userPersonalInvestorItemBean.getDetailLink();
        }


        UserPersonalExpertItemBean userPersonalResponseItemExpert = bean.getExpertList();
        if (userPersonalResponseItemExpert != null) {
            expert_detailLink = userPersonalResponseItemExpert.getDetailLink();
        }

        UserPersonalNiurenItemBean userPersonalNiurenItemBean = bean.getNiuren();
        if (userPersonalNiurenItemBean != null) {
            niu_detailLink = userPersonalNiurenItemBean.getDetailLink();
        }

        // The project count is a string. "0" shows 0 and disables the row. Any other non-empty
        // value, such as "5", is shown and enables the row. An empty or null count matches neither
        // branch, so the row's text and clickability stay as they were.
        if (!StringUtil.isEmpty(bean.getProjectCount()) && bean.getProjectCount().equals("0")) {
            //没有项目数量不可点击
            project_major_rl.setClickable(false);
            project_major_tv.setText(bean.getProjectCount());
        } else if (!StringUtil.isEmpty(bean.getProjectCount()) && !bean.getProjectCount().equals("0")) {
            project_major_rl.setClickable(true);
            project_major_tv.setText(bean.getProjectCount());
        }

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.project_major_rl:
                // Opens the project list for the same uid; this case is reached only while the row
                // is clickable.
                Intent intent_project = new Intent(this, ProjectListActivity.class);
                intent_project.putExtra("uId", uId);
                startActivity(intent_project);
                break;
            case R.id.userper_homepage_rl:
                // A clickable row is not enough to open the page; the link from the response must
                // also be non-empty.
                if (!StringUtil.isEmpty(investor_detailLink)) {
                    BaseDetailActivity.startDetailActivity(this, InvestorDetailActivity.class, investor_detailLink, uId);
                }
                break;
            case R.id.userper_major_rl:
                if (!StringUtil.isEmpty(expert_detailLink)) {
                    BaseDetailActivity.startDetailActivity(this, ExpertDetailActivity.class, expert_detailLink, uId);
                }
                break;
            case R.id.niuren_major_rl:
                if (!StringUtil.isEmpty(niu_detailLink)) {
                    BaseDetailActivity.startDetailActivity(this, NiurenDetailActivity.class, niu_detailLink, uId);
                }
                break;
            case R.id.userper_chat_btn:
                // A tap that comes before the profile response has arrived lands here.
                if (userPersonalResponse == null) {
                    showToast("获取用户信息失败");
                } else {
                    // The chat takes the chat id, user id, name and avatar from the stored
                    // response, not from the uId extra.
                    Intent intent = new Intent(this, MessageChatActivity.class);
                    intent.putExtra("imId", userPersonalResponse.getImId());
                    intent.putExtra("userId",userPersonalResponse.getUid());
                    intent.putExtra("userName",userPersonalResponse.getName());
                    intent.putExtra("userAvatar",userPersonalResponse.getAvatar());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initTestData() {

    }
}
