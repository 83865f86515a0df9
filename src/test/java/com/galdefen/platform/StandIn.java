package com.galdefen.platform;


import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.MediaPaths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a fresh backend stand-in for each test, always on the same loopback port (the
 * app reads its address once, from the system property galdefen.backend, into WebInfo), and a wait
 * that idles the main looper, where Volley delivers its answers, until a condition holds.
 */
public final class StandIn {

    private static BackendServer server;
    private static int port;

    private StandIn() {
    }

    /** Stops the previous stand-in and starts one with the seed state; nobody is logged in. */
    public static synchronized BackendServer restart() {
        LoginInfo.setIsLogon(RuntimeEnvironment.getApplication(), false);
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(port);
        port = server.port();
        System.setProperty("galdefen.backend", "http://127.0.0.1:" + port);
        System.setProperty("galdefen.qiniu", MediaPaths.uploadHost(server));
        return server;
    }

    public static synchronized BackendServer backend() {
        return server == null ? restart() : server;
    }

    /** Logs in through LoginActivity as the seed user with this mobile (password 123456); returns that screen. */
    public static LoginActivity logIn(String mobile) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileEditText_activity_login)).setText(mobile);
        ((EditText) login.findViewById(R.id.passwordEditText_activity_login)).setText("123456");
        settle(150);
        login.findViewById(R.id.loginButton_activity_login).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginInfo.isLogon(login);
            }
        });
        return login;
    }

    /** Idles the main looper until condition is true; fails after 15 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 15 s");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Caches the stand-in's dictionary dict as rows of type, as RequestDatadictService leaves it. */
    public static <T extends Serializable> void cacheDictionary(final Class<T> type, String dict) {
        List<T> list = new Gson().fromJson(backend().state().dict(dict),
                TypeToken.getParameterized(List.class, type).getType());
        try {
            new DBHelper<T>(RuntimeEnvironment.getApplication()) {
                @Override
                public Class<T> getTClass() {
                    return type;
                }
            }.saveList(list);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the Alipay client's alipays: link resolve, as on a phone that has the client. */
    public static void installAlipayClient() {
        ResolveInfo client = new ResolveInfo();
        client.activityInfo = new ActivityInfo();
        client.activityInfo.packageName = "com.eg.android.AlipayGphone";
        client.activityInfo.name = "AlipayClient";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), client);
    }

    /** Lets queued answers arrive for a while (for checks that something did not happen). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
