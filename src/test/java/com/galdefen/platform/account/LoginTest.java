package com.galdefen.platform.account;

import android.content.Intent;
import android.widget.EditText;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.info.LoginInfo;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    public void theNextStartLogsInByItself() {
        StandIn.logIn("13800000000");
        Forms.restartApp();
        assertTrue(LoginInfo.isLogon(null));
        assertEquals(1, StandIn.backend().callCount("/User/Logon/UID"));
    }

    @Test
    public void signingInOnAnotherDeviceLogsOutAndGoesHome() throws Exception {
        StandIn.logIn("13800000000");
        Field field = EMClient.class.getDeclaredField("mConnectionListeners");
        field.setAccessible(true);
        List<EMConnectionListener> listeners = (List<EMConnectionListener>) field.get(EMClient.getInstance());
        listeners.get(listeners.size() - 1).onDisconnected(206);
        assertFalse(LoginInfo.isLogon(null));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galdefen.platform.action.Home", home.getAction());
        assertEquals(HomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(home, 0).activityInfo.name);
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
