package com.galdefen.platform.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.GuidePageActivity;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: Splash asks for its permissions, loads the start data, then the guide or Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static final String[] PERMISSIONS = {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CALENDAR,
            Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_SMS};

    @Before
    public void setUp() {
        StandIn.restart();
    }

    /** Launches Splash, grants its permissions as the user would, and returns the screen it opens. */
    public static Intent start() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        Intent ask = shadow.getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        shadowOf(splash.getApplication()).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(10, PERMISSIONS, new int[PERMISSIONS.length]);
        final Intent[] next = new Intent[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadow.getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensHome() {
        Intent guide = start();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(StandIn.backend().calls().containsAll(java.util.Arrays.asList("/Token", "/App/Startup", "/App/Version/Check")));

        GuidePageActivity guidePage = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        ViewPager pager = pagerIn(guidePage.getWindow().getDecorView());
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        StandIn.settle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View entry = pager.getChildAt(i).findViewById(R.id.entryButton_activity_guide_page);
            if (entry.getVisibility() == View.VISIBLE) entry.performClick();
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(guidePage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guidePage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guidePage).getResultCode());
        assertFalse(guidePage.getSharedPreferences("setting", 0).getBoolean("isFirstStart", true));
    }

    static ViewPager pagerIn(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = pagerIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void laterStartOpensHomeStraightAway() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
                .putBoolean("isFirstStart", false).commit();
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
    }
}
