/*
 * Shows the screen after a project has been published and, when the launching intent marks it as a
 * red-bag project, lets the user claim the red bag. initDataFromIntent reads the red bag id and
 * the isRedBag flag, and initViews depends on that flag to hide the claim button and its
 * description. Tapping the button calls getInfo, which fetches the user's profile and checks the
 * real-name status flags. Based on them it shows a toast, opens the personal details screen, or
 * opens RedPacketDetailsActivity with the id. The toolbar has no navigation icon, and the menu's
 * finish item closes the screen.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaProjectPublishedFinishedAction;
import com.galdefen.platform.action.IChinaIdeaProjectPublishedFinishedActionImpl;
import com.galdefen.platform.bean.UserInfoBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChinaIdeaProjectPublishedFinishedActivity extends BaseActivity<UserInfoBean> {

    IChinaIdeaProjectPublishedFinishedAction mAction;
    private TextView title_title;
    private Button mButton;
    /**
     * Intent key for the red bag id; the same literal "redbagID" is used again when the id is
     * forwarded to RedPacketDetailsActivity.
     */
    public static  String BUNDLE_KEY_REDBAG_ID = "redbagID";
    /**
     * 0 when the launching intent carries no id.
     */
    private int redbagID;
    /**
     * These three flags are copied from the latest user info response; all start false, so before
     * any response they read as not applied.
     */
    private boolean realnameApplied = false;
    private boolean realnameReviewed  = false;
    private boolean realnameReviewResult  = false;
    private TextView tv_redbag_desc;
    private boolean isRedBag = false;
    {
        mAction = new IChinaIdeaProjectPublishedFinishedActionImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_project_published_finished);

    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // Removes the back arrow, leaving the menu's finish item and the system back key as ways
        // to leave.
        toolbar.setNavigationIcon(null);
    }

    @Override
    public void findViewById() {
        title_title = (TextView) findViewById(R.id.title_title);
        mButton = (Button) findViewById(R.id.Button_activity_china_idea_project_published_finished_redpack);
        tv_redbag_desc = (TextView) findViewById(R.id.tv_redbag_desc);

    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_my_project_list_participate_finish;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The finish item closes the screen, and the call still goes on to super so the base
        // handling also runs.
        if(item.getItemId() == R.id.menu_participate_finish){
            //confirm finished
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initDataFromIntent() {
        //获取red bag id
        redbagID = getIntent().getIntExtra(BUNDLE_KEY_REDBAG_ID,0);
        Log.i(TAG, "initDataFromIntent: redbagID................" + redbagID);
        // Defaults to false, in which case initViews hides the claim button and its description.
        isRedBag = getIntent().getBooleanExtra("isRedBag",false);
    }


    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // Runs with the isRedBag value read from the intent, so initDataFromIntent must have run
        // first.
        if(!isRedBag){
            mButton.setVisibility(View.GONE);
            tv_redbag_desc.setVisibility(View.GONE);
        }

    }

    @Override
    public void initViews(UserInfoBean bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.Button_activity_china_idea_project_published_finished_redpack:
                getInfo();
                break;
        }
    }

    public void getInfo(){
        // The request map carries only the endpoint path for the user info call.
        Map<String, Object> map = new HashMap<>();

        map.clear();

        map.put("path", "/User/Info/Get");

        request(map, new IResponseListenerSimpleImpl<UserInfoBean>() {
            @Override
            public void onResponseSuccess(UserInfoBean bean) {
                super.onResponseSuccess(bean);
                // Decision: not applied gives a toast and PersonalDetailsActivity; applied but not
                // reviewed gives a toast only and stays here; reviewed and rejected gives a toast
                // and PersonalDetailsActivity; reviewed and approved opens
                // RedPacketDetailsActivity. For example, applied=true, reviewed=true, result=false
                // ends on the resubmit toast.
                realnameApplied = bean.getRealnameApplied();
                realnameReviewed = bean.getRealnameReviewed();
                realnameReviewResult = bean.getRealnameReviewResult();
                //如果尚未点击实名，跳转到实名页面
                if (false == realnameApplied) {//点击实名还没有申请
                    showToast("请完善个人信息并进行实名认证");
                    startActivity(PersonalDetailsActivity.class);
                } else if (true == realnameApplied) {//已经点击了实名认证
                    if (false == realnameReviewed) {//还在实名申请审核阶段
                        showToast("实名认证申请中，请耐心等待");
                    } else if (true == realnameReviewed){//已经完成审核
                        if (false == realnameReviewResult) {//审核未通过
                            showToast("实名认证申请失败，请重新提交认证");
                            startActivity(PersonalDetailsActivity.class);
                        } else {//审核通过
                            // Forwards the id read from the intent, which is 0 if none was given.
                            Intent intent = new Intent(ChinaIdeaProjectPublishedFinishedActivity.this, RedPacketDetailsActivity.class);
                            intent.putExtra("redbagID",redbagID);
                            Log.i(TAG, "onResponseSuccess: redbag...."+redbagID);
                            startActivity(intent);
                        }
                    }
                }

            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e);
            }
        });
    }
}
