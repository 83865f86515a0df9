package com.galdefen.platform.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.SplashActivity;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.bean.AppStartupResponse;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.dbhelper.CityDBHelper;
import com.galdefen.platform.service.RequestDatadictService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the account and media forms: typing, tapping, toasts, SMS codes, cached dictionaries. */
public final class Forms {

    private Forms() {
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view after the screen's click protection (100 ms) has passed. */
    public static void tap(Activity activity, int id) {
        StandIn.settle(150);
        activity.findViewById(id).performClick();
    }

    /** Waits for a new toast and returns its text. */
    public static String toast() {
        final int shown = ShadowToast.shownToastCount();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > shown;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps and returns the toast that follows. */
    public static String tapForToast(Activity activity, int id) {
        final int shown = ShadowToast.shownToastCount();
        tap(activity, id);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > shown;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    public static void awaitFinish(final Activity activity) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The SMS code the stand-in sent to mobile for purpose (as the phone would receive it). */
    public static JsonObject captcha(BackendServer backend, String purpose, String mobile) {
        for (JsonElement e : backend.state().table("captchas")) {
            JsonObject c = e.getAsJsonObject();
            if (purpose.equals(c.get("purpose").getAsString()) && mobile.equals(c.get("mobile").getAsString())) {
                return c;
            }
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    /**
     * Starts the app again as after a new process: the in-memory login flag is gone, the stored
     * preferences stay; the permissions the splash asks for are granted. Returns once the splash
     * has moved on to the next screen.
     */
    public static SplashActivity restartApp() {
        LoginInfo.setIsLogon(RuntimeEnvironment.getApplication(), false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CALENDAR, Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_SMS);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        return splash;
    }

    /** Caches the dictionaries as the start does (RequestDatadictService), then returns the cached cities. */
    public static List<CityBean> cacheDictionaries() {
        final Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, RequestDatadictService.class);
        intent.putExtra(RequestDatadictService.EXT_INTENT_SERILIZABLE_STARTRESPONSE, new AppStartupResponse());
        Robolectric.buildService(RequestDatadictService.class, intent).create().startCommand(0, 1);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<CityBean> cities = new CityDBHelper(context).queryAll();
                return cities != null && !cities.isEmpty();
            }
        });
        StandIn.settle(300);
        return new CityDBHelper(context).queryAll();
    }
}
