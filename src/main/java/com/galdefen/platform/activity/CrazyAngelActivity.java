/*
 * Lets the user open MadAngelSwriteApplyActivity only after login and a passed real-name review. A
 * tap on crazy_im checks login first. If the user is not logged in, the thrown
 * GaldeFenLoginException sends them to LoginActivity with request code 9, and the view saved in v
 * is replayed in onActivityResult. If logged in, getInfo fetches "/User/Info/Get" and either shows
 * a toast for the blocking state or opens the apply screen. The three real-name flags are written
 * by both initViews(UserInfoBean) and getInfo's success callback, and the latest write wins.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.exception.GaldeFenLoginException;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.MyClick;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CrazyAngelActivity extends BaseActivity<UserInfoBean> implements MyClick {
    private ImageView crazy_im;
    /**
     * Last view passed to onMyClick, kept so a click cut short by the login redirect can be
     * repeated.
     */
    View v;
    private boolean realnameApplied = false;// 是否进行过实名认证
    private boolean realnameReviewed = false;// 实名认证审核是否完成
    private boolean realnameReviewResult = false;// 实名认证审核是否通过


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crazy_angel);
    }

    @Override
    public void findViewById() {
        crazy_im = (ImageView) findViewById(R.id.crazy_im);
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        // Returns null when no user is logged in; otherwise only the "path" key is set.
        if (LoginInfo.isLogon(getApplicationContext())) {
            Map<String, Object> mMapParams = new HashMap<>();
            mMapParams.put("path", "/User/Info/Get");
            return mMapParams;
        }
        return null;
    }

    @Override
    public void initViews() {
        crazy_im.setOnClickListener(this);
    }

    @Override
    public void initViews(UserInfoBean personalDetailsResponse) {
        realnameApplied = personalDetailsResponse.getRealnameApplied();
        realnameReviewed = personalDetailsResponse.getRealnameReviewed();
        realnameReviewResult = personalDetailsResponse.getRealnameReviewResult();
    }

    @Override
    public void onMyClick(View v) {
        // Saved before the login check so the view is still known when validateLogin throws.
        this.v = v;
        try {
            switch (v.getId()) {

                case R.id.crazy_im:
                    // validateLogin throws before getInfo runs, so the info request goes out only
                    // for a logged-in user.
                    validateLogin();
                    getInfo();
                    break;
                default:
                    break;
            }
        } catch (GaldeFenLoginException e) {
            Log.e("onMyClick", e);
            Intent intent = new Intent(this, LoginActivity.class);
            // Request code 9 is the value onActivityResult checks before replaying the click.
            startActivityForResult(intent, 9);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getMainParams();
    }

    @Override
    public void initTestData() {
        UserInfoBean response = new UserInfoBean();
        setMainData(response);
    }

    @Override
    public void myclick(View v, int ResID) {

    }

    //这是个长按的方法
    @Override
    public void myLongClick(View v, int ResID) {

    }

    /**
     * 登录验证
     *
     * @throws GaldeFenLoginException
     */
    private void validateLogin() throws GaldeFenLoginException {
        if (!LoginInfo.isLogon(getApplicationContext()))
            throw new GaldeFenLoginException("请先登录");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with code 9 replays the click. A cancelled login leaves the user
        // here, and a null v means there is nothing to replay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                    if (v != null) {
                        com.galdefen.base.util.Log.d(TAG, "onActivityResult:myClickView" + v);
                        onMyClick(v);
                    }
                    break;
            }
        }
    }

    public void getInfo() {

        Map<String, Object> mMapParams = new HashMap<>();
        mMapParams.clear();
        mMapParams.put("path", "/User/Info/Get");

        request(mMapParams, new IResponseListenerSimpleImpl<UserInfoBean>() {
            @Override
            public void onResponseSuccess(UserInfoBean bean) {
                super.onResponseSuccess(bean);
                realnameApplied = bean.getRealnameApplied();
                realnameReviewed = bean.getRealnameReviewed();
                realnameReviewResult = bean.getRealnameReviewResult();

                // The flags are primitives boxed for equals, so each is exactly true or false.
                // Trace: applied=false shows the verify-first toast. applied=true with
                // reviewed=false shows the pending toast. applied and reviewed with result=false
                // shows the failed toast. All three true opens MadAngelSwriteApplyActivity.
                if (Boolean.FALSE.equals(realnameApplied)) {
                    showToast("请先实名认证");
                } else if (Boolean.TRUE.equals(realnameApplied)) {// 已实名申请
                    if (Boolean.FALSE.equals(realnameReviewed)) {// 实名认证申请中
                        showToast("实名认证申请中，请耐心等待");
                    } else if (Boolean.TRUE.equals(realnameReviewed)) {
                        if (Boolean.FALSE.equals(realnameReviewResult)) {
                            showToast("实名认证申请失败，请重新提交认证");
                        } else {
                            startActivity(MadAngelSwriteApplyActivity.class);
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
