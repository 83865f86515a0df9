/*
 * Shared base for the expert, investor and niuren index actions: it gates a screen on login and
 * handles the login result, leaving startApplyActivity, checkApply and initPopupMenu to
 * subclasses. Each subclass calls super.onActivityResult first and then matches its own apply
 * code.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;

public abstract class IndexActionBase extends BaseActionImpl<BaseResponse> implements IndexAction {
    public IndexActionBase(Activity activity) {
        super(activity);
    }

    @Override
    public void startLoginActivity() {
        //去登录
        Intent intent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE_LOG_IN);
    }

    @Override
    public void startRealNameActivity() {
    }

    @Override
    public boolean checkLogin() {
        DBHelper<UserInfoBean> dbHelper = new DBHelper<UserInfoBean>(mActivity
                .getApplicationContext()) {
        };
        // The queried row only feeds the log line; whether LoginActivity is launched depends on
        // LoginInfo.isLogon.
        UserInfoBean userInfoBean = dbHelper.querySingle();
        Log.i("TAG", "IndexActionBase.checkLogin: 用户信息" +
                "uid=" + userInfoBean.getUid() + ".");
        if (!LoginInfo.isLogon(mActivity.getApplicationContext())) {
            //没有登录
            startLoginActivity();
            return false;
        }
        return true;
    }

    @Override
    public boolean checkRealName() {
        //判断是否实名认证
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // There is no default case: codes other than 9, such as the shared apply code 1023, pass
        // through untouched for the subclass switch.
        switch (requestCode) {
            case REQUEST_CODE_LOG_IN:
                Log.i("TAG", "IndexActionImpl.onActivityResult: 登陆界面返回："
                        + LoginInfo.isLogon(mActivity.getApplicationContext()) + ".");
                // A user still not logged on after LoginActivity returns closes this screen;
                // otherwise checkRealName runs, which here returns true.
                if (!LoginInfo.isLogon(mActivity.getApplicationContext())) {
                    //没有登录
                    mActivity.finish();
                    break;
                }
                //判断是否实名认证
                checkRealName();
                break;

        }
    }
}
