package com.galdefen.platform.account;

import android.content.Intent;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static com.galdefen.platform.account.Forms.captcha;
import static com.galdefen.platform.account.Forms.tap;
import static com.galdefen.platform.account.Forms.tapForToast;
import static com.galdefen.platform.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private BackendServer backend;
    private RegisterActivity register;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.registerTextView_activity_login);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private String sendCode(String mobile) {
        type(register, R.id.mobileEditText_activity_register, mobile);
        return tapForToast(register, R.id.sendcodeButton_activity_register);
    }

    private String signUp(String code) {
        type(register, R.id.codeEditText_activity_register, code);
        type(register, R.id.passwordEditText_activity_register, "secret88");
        return tapForToast(register, R.id.registerButton_activity_register);
    }

    @Test
    public void signUpWithTheSmsCode() {
        assertEquals("验证码已发送到手机13611112222,请注意查收", sendCode("13611112222"));
        assertEquals("注册成功", signUp(captcha(backend, "Signup", "13611112222").get("code").getAsString()));
        Forms.awaitFinish(register);
        JsonObject user = Replies.find(backend.state().table("users"), "mobile", "13611112222");
        assertEquals("secret88", user.get("password").getAsString());

        tap(register, R.id.agreementTextView_activity_register);
        Intent web = shadowOf(register).getNextStartedActivity();
        assertEquals(GaldefenWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/API20XAPPWAP/H5/agreement_user.html"));
    }

    @Test
    public void takenMobileAndBadOrExpiredCodesAreRefused() {
        int users = backend.state().table("users").size();
        assertEquals("该手机号已注册", sendCode("13800000000"));
        sendCode("13611113333");
        JsonObject sent = captcha(backend, "Signup", "13611113333");
        String code = sent.get("code").getAsString();
        assertEquals("验证码错误", signUp(code.equals("123456") ? "654321" : "123456"));
        sent.addProperty("expires", System.currentTimeMillis() - 1);
        assertEquals("验证码已过期，请重新获取", signUp(code));
        assertEquals(users, backend.state().table("users").size());
    }
}
