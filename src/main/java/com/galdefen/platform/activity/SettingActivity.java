/*
 * Settings screen that seeds two notification switches from the single stored user record, saves
 * each switch change back to that record and reports it through a SettingAction, and sends taps on
 * its rows to other screens or web pages. Both switch listeners share userInfoBean and
 * user_dbHelper, so initViews must set them before either switch can fire. The logout button
 * clears local login state, posts a LoginOutEvent and signs out of the Hyphenate chat client, and
 * the screen closes whether that sign-out succeeds or fails.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.event.LoginOutEvent;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.SettingAction;
import com.galdefen.platform.action.SettingActionImpl;
import com.galdefen.platform.bean.SettingResponse;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.SharedPreferencesUtil;

import java.util.Map;

public class SettingActivity extends BaseActivity<SettingResponse> {

    private RelativeLayout modify_password;
    private RelativeLayout help_layout;
    private RelativeLayout question_feed_layout;
    private RelativeLayout about_pub_zone;
    private RelativeLayout support_comment;
    private RelativeLayout clean_cache;
    private ToggleButton message_hint_voice_switch, message_push_voice_switch;
    private Button exit_login_btn;
    /**
     * Helper for the locally stored user record; created in initViews and reused by both switch
     * listeners to save changes.
     */
    private DBHelper<UserInfoBean> user_dbHelper;
    /**
     * The one stored user record, shared by both listeners; each switch change edits this object
     * and saves it whole, so a save from one switch also carries the current value of the other
     * switch's flags.
     */
    private UserInfoBean userInfoBean;
    /**
     * Built during field initialisation with this activity, so it exists before any listener can
     * call it.
     */
    private SettingAction mAtion = new SettingActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void findViewById() {
        modify_password = (RelativeLayout) findViewById(R.id.modify_password);
        help_layout = (RelativeLayout) findViewById(R.id.help_layout);
        question_feed_layout = (RelativeLayout) findViewById(R.id.question_feed_layout);
        about_pub_zone = (RelativeLayout) findViewById(R.id.about_pub_zone);
        support_comment = (RelativeLayout) findViewById(R.id.support_comment);
        clean_cache = (RelativeLayout) findViewById(R.id.clean_cache);
        message_hint_voice_switch = (ToggleButton) findViewById(R.id.message_hint_voice_switch);
        message_push_voice_switch = (ToggleButton) findViewById(R.id.message_push_voice_switch);
        exit_login_btn = (Button) findViewById(R.id.exit_login_btn);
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
        // The empty braces create an anonymous subclass, which keeps UserInfoBean as a concrete
        // type argument in the subclass's generic superclass, where it can be read at runtime.
        user_dbHelper = new DBHelper<UserInfoBean>(getApplicationContext()) {};
        userInfoBean = user_dbHelper.querySingle();
        Log.i("TAG","SettingActivity.initViews: userInfo="+userInfoBean);
        // The switches are seeded before their listeners are attached below, so these setChecked
        // calls neither report nor save anything.
        message_hint_voice_switch.setChecked(userInfoBean.getIsVoice());
        message_push_voice_switch.setChecked(userInfoBean.getIsMsg());

        modify_password.setOnClickListener(this);
        help_layout.setOnClickListener(this);
        question_feed_layout.setOnClickListener(this);
        about_pub_zone.setOnClickListener(this);
        support_comment.setOnClickListener(this);
        clean_cache.setOnClickListener(this);
        exit_login_btn.setOnClickListener(this);

        // Attached only after the initial state is set; if they were attached before the
        // setChecked calls, every opening of the screen would send two reports and two saves.
        message_hint_voice_switch.setOnCheckedChangeListener(message_hint_CheckedChangeListener);
        message_push_voice_switch.setOnCheckedChangeListener(message_push_CheckedChangeListener);
    }

    @Override
    public void initViews(SettingResponse bean) {

    }

    /**
     * Hint-sound switch: in either state it reports the change under "hint", sets both the voice
     * and vibrate flags to the new value and saves the record. A failed save is only printed, so
     * the in-memory record changes but the stored one does not. Example: turning the switch off
     * sends ("hint", false) and stores isVoice=false and isVibrate=false.
     */
    CompoundButton.OnCheckedChangeListener message_hint_CheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                mAtion.usermsgnotice("hint",isChecked);
                userInfoBean.setIsVoice(isChecked);
                userInfoBean.setIsVibrate(isChecked);
                try {
                    user_dbHelper.save(userInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                mAtion.usermsgnotice("hint",isChecked);
                userInfoBean.setIsVoice(isChecked);
                userInfoBean.setIsVibrate(isChecked);
                try {
                    user_dbHelper.save(userInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Push switch: same steps as the hint switch, but the change is reported under "push" and
     * applies to the msg and msg-detail flags. Example: turning it on stores isMsg=true and
     * isMsgDetail=true.
     */
    CompoundButton.OnCheckedChangeListener message_push_CheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                mAtion.usermsgnotice("push",isChecked);
                userInfoBean.setIsMsg(isChecked);
                userInfoBean.setIsMsgDetail(isChecked);
                try {
                    user_dbHelper.save(userInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                mAtion.usermsgnotice("push",isChecked);
                userInfoBean.setIsMsg(isChecked);
                userInfoBean.setIsMsgDetail(isChecked);
                try {
                    user_dbHelper.save(userInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onMyClick(View v) {
        // Routes by view id; only the views registered in initViews reach here, and the support
        // row only writes a log line.
        switch (v.getId()){
            case R.id.modify_password:
                startActivity(PasswordModifyActivity.class);
                break;
            case R.id.help_layout:
                // Help and About both open the same web activity, passing a title and a page URL
                // built from the shared web prefix plus a fixed page name.
                Intent intent_help_zone = new Intent(this, GaldefenWebActivity.class);
                intent_help_zone.putExtra("title", "帮助");
                intent_help_zone.putExtra("url", WebInfo.URL_PRE_STRING_WEB + "/user_help.html");
                startActivity(intent_help_zone);
                break;
            case R.id.question_feed_layout:
                startActivity(ReportProblemActivity.class);
                break;
            case R.id.about_pub_zone:
                Intent intent_about_zone = new Intent(this, GaldefenWebActivity.class);
                intent_about_zone.putExtra("title", "关于众创生态圈");
                intent_about_zone.putExtra("url", WebInfo.URL_PRE_STRING_WEB + "/about_zckj.html");
                startActivity(intent_about_zone);
                break;
            case R.id.support_comment:
                Log.i("TAG","SettingActivity.onMyClick: 点击支持评价界面");
                break;
            case R.id.exit_login_btn:
                // The local login flag is cleared before the chat logout, so the app already
                // counts as logged out even if the chat logout later fails.
                LoginInfo.setIsLogon(getApplicationContext(),false);
                // 不再自动登录(ISplashActionImpl.autoLogin 需要保存的加密密码)
                new SharedPreferencesUtil(getApplicationContext()).setEncryptpassword(null);
                // Other subscribers hear about the logout at once, before the chat client replies.
                post(new LoginOutEvent());
                // Chat sign-out runs asynchronously; the screen stays open until one of the
                // callbacks below calls finish.
                EMClient.getInstance().logout(true,new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        Log.i("TAG","ChatListActivity.onSuccess: 退出登录成功，之前登陆状态已登录？"+EMClient.getInstance().isLoggedInBefore());
                        showToast("已退出");
                        finish();

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    // On failure the screen still closes; local login state was already cleared
                    // above, so the user is logged out locally even though the chat client may
                    // still be signed in.
                    @Override
                    public void onError(int code, String message) {
                        Log.i("TAG","ChatListActivity.onSuccess: 退出登录失败");
                        showToast("退出失败");
                        finish();

                    }
                });
                break;
            default:
                break;
        }
    }
}
