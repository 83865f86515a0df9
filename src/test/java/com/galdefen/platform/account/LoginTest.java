package com.galdefen.platform.account;

import android.widget.EditText;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.info.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        StandIn.restart();
    }

    @Test
    public void logInWithMobileAndPassword() {
        StandIn.logIn("13800000000");
        assertTrue(LoginInfo.isLogon(null));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefused() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileEditText_activity_login)).setText("13800000000");
        ((EditText) login.findViewById(R.id.passwordEditText_activity_login)).setText("654321");
        StandIn.settle(150);
        login.findViewById(R.id.loginButton_activity_login).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfo.isLogon(login));
    }
}
