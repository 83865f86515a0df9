/*
 * Index action that gates a screen on login. checkLogin looks up the stored user, logs its uid
 * and, when LoginInfo.isLogon reports no login, launches LoginActivity for a result and returns
 * false. The login result comes back through onActivityResult, which finishes the activity if the
 * user is still not logged on. initPopupMenu builds a popup menu from a menu resource.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.widget.LinearLayout;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;

public class IndexActionApplys extends BaseActionImpl<BaseResponse> implements IndexAction {
    public IndexActionApplys(Activity activity) {
        super(activity);
    }

    @Override
    public void startLoginActivity() {
        //去登录
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // Uses code 9, which onActivityResult below matches to react when LoginActivity returns.
        mActivity.startActivityForResult(intent, REQUEST_CODE_LOG_IN);
    }

    @Override
    public void startRealNameActivity() {
    }

    @Override
    public void startApplyActivity() {
    }

    @Override
    public boolean checkLogin() {
        DBHelper<UserInfoBean> dbHelper = new DBHelper<UserInfoBean>(mActivity
                .getApplicationContext()) {
        };
        // The queried bean only feeds the log line; the login decision comes from LoginInfo, not
        // from this row.
        UserInfoBean userInfoBean = dbHelper.querySingle();
        Log.i("TAG", "IndexActionApplys.checkLogin: 用户信息" +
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

        //未实名认证
        return false;
    }

    @Override
    public boolean checkApply() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE_LOG_IN:
                Log.i("TAG", "IndexActionApplys.onActivityResult: 登陆界面返回："
                        + LoginInfo.isLogon(mActivity.getApplicationContext()) + ".");
                // resultCode is not consulted; only the stored login state decides, so leaving
                // LoginActivity without logging in closes this screen.
                if (!LoginInfo.isLogon(mActivity.getApplicationContext())) {
                    //没有登录
                    mActivity.finish();
                    return;
                }

            default:
                break;
        }
    }

    @Override
    public PopupMenu initPopupMenu(LinearLayout titleLayout, int menuRes) {
        // The menu is anchored to titleLayout and filled from menuRes but not shown here; showing
        // it is left to the caller.
        PopupMenu popupMenu = new PopupMenu(mActivity, titleLayout);
        MenuInflater popupMenuInflater = popupMenu.getMenuInflater();
        popupMenuInflater.inflate(menuRes, popupMenu.getMenu());
        return popupMenu;
    }
}
