/*
 * Covers the two ways a password changes: the lost-password screen reached from login, and the
 * modify screen reached from settings. Both send an SMS code, read it back from the backend's
 * captchas table with Forms.captcha, type it with a new password and submit. The new password is
 * then read from the user record. Each test gets its backend from StandIn.restart in setUp.
 */
package com.galdefen.platform.account;

import android.content.Intent;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.PasswordLostActivity;
import com.galdefen.platform.activity.PasswordModifyActivity;
import com.galdefen.platform.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

import static com.galdefen.platform.account.Forms.captcha;
import static com.galdefen.platform.account.Forms.tap;
import static com.galdefen.platform.account.Forms.tapForToast;
import static com.galdefen.platform.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /**
     * Reads the stored password of the user with this uid straight from the backend state.
     */
    private String password(String uid) {
        return backend.state().user(uid).get("password").getAsString();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.password_lostTextView_activity_login);
        // Under Robolectric the link only records the started intent, so the test builds
        // PasswordLostActivity from that intent itself.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordLostActivity.class.getName(), next.getComponent().getClassName());
        PasswordLostActivity lost = Robolectric.buildActivity(PasswordLostActivity.class, next).setup().get();

        // An unregistered mobile is refused before any code is sent; after that, the mobile of
        // user 10002 is used.
        type(lost, R.id.mobileEditText_activity_password_lost, "13511112222");
        assertEquals("该手机号未注册", tapForToast(lost, R.id.sendcodeButton_activity_password_lost));
        type(lost, R.id.mobileEditText_activity_password_lost, "13900000001");
        // tapForToast waits for the send's reply, so the code is already in the captchas table
        // when captcha reads it.
        tapForToast(lost, R.id.sendcodeButton_activity_password_lost);
        type(lost, R.id.codeEditText_activity_password_lost,
                captcha(backend, "RetrievePassword", "13900000001").get("code").getAsString());
        type(lost, R.id.passwordEditText_activity_password_lost, "fresh777");
        assertEquals("找回密码成功", tapForToast(lost, R.id.finishButton_activity_password_lost));
        Forms.awaitFinish(lost);
        assertEquals("fresh777", password("10002"));
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        // Logs in as user 10001; the modify screen fills its mobile field from this session, which
        // the assert below checks.
        StandIn.logIn("13800000000");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.modify_password);
        Intent next = shadowOf(settings).getNextStartedActivity();
        PasswordModifyActivity modify = Robolectric.buildActivity(PasswordModifyActivity.class, next).setup().get();
        assertEquals("13800000000", ((android.widget.EditText) modify.findViewById(R.id.mobileEditText_activity_password_modify)).getText().toString());

        tapForToast(modify, R.id.sendcodeButton_activity_password_modify);
        // The purpose here is ChangePassword, not the RetrievePassword used by the lost-password
        // flow.
        type(modify, R.id.codeEditText_activity_password_modify,
                captcha(backend, "ChangePassword", "13800000000").get("code").getAsString());
        type(modify, R.id.passwordEditText_activity_password_modify, "changed9");
        assertEquals("修改密码成功", tapForToast(modify, R.id.finishButton_activity_password_modify));
        // No awaitFinish is needed here, because tapForToast already waited for the reply that
        // carries the success toast.
        assertEquals("changed9", password("10001"));

        // another account's mobile gets no code
        type(modify, R.id.mobileEditText_activity_password_modify, "13900000001");
        // Typing another registered mobile over the prefilled one is refused at the send step, so
        // no code goes out.
        assertEquals("手机号与当前账号不符", tapForToast(modify, R.id.sendcodeButton_activity_password_modify));
    }
}
