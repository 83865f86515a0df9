/*
 * Covers the app's start through Splash. launch builds Splash, checks that its first started
 * Intent is the system permission request, grants the permissions and reports the result back.
 * Then start, or a test, waits with next for the screen Splash opens. The backend's latest-version
 * setting chooses among the guide, an update offer, a forced download or going straight to Home. A
 * first start is told apart from later starts by the isFirstStart flag in the "setting"
 * preferences.
 */
package com.galdefen.platform.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.constant.FileInfo;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: Splash asks for its permissions, loads the start data, then the guide or Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The permissions Splash is granted. launch grants and reports exactly these, so the list must
     * cover what Splash asks for.
     */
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
        return next(launch());
    }

    /** Launches Splash and grants its permissions as the user would. */
    static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        // Robolectric records a permission request as a started activity with this action, so
        // Splash asks before doing anything else.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // Grants the permissions in the shadow application so later permission checks pass.
        shadowOf(splash.getApplication()).grantPermissions(PERMISSIONS);
        // Request code 10 is what launch reports back. A zero-filled int[] means
        // PERMISSION_GRANTED for every permission, since that constant is 0.
        splash.onRequestPermissionsResult(10, PERMISSIONS, new int[PERMISSIONS.length]);
        return splash;
    }

    /** Awaits the next screen the activity starts. */
    static Intent next(Activity screen) {
        final ShadowActivity shadow = shadowOf(screen);
        final Intent[] next = new Intent[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each call takes the next started Intent off the shadow's queue, so it is
                // returned only once.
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
        // The token, startup and version-check calls must all have reached the backend, in any
        // order.
        assertTrue(StandIn.backend().calls().containsAll(java.util.Arrays.asList("/Token", "/App/Startup", "/App/Version/Check")));

        GuidePageActivity guidePage = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        ViewPager pager = pagerIn(guidePage.getWindow().getDecorView());
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four guide pages.
        pager.setCurrentItem(3);
        StandIn.settle(100);
        // The pager holds several page views, so every one is checked and any visible entry button
        // is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View entry = pager.getChildAt(i).findViewById(R.id.entryButton_activity_guide_page);
            if (entry.getVisibility() == View.VISIBLE) entry.performClick();
        }
        assertEquals(HomeActivity.class.getName(), shadowOf(guidePage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guidePage.isFinishing());
        // The guide finishes with RESULT_OK and clears isFirstStart, so the next start skips it.
        assertEquals(Activity.RESULT_OK, shadowOf(guidePage).getResultCode());
        assertFalse(guidePage.getSharedPreferences("setting", 0).getBoolean("isFirstStart", true));
    }

    /**
     * Depth-first search of the view tree for the first ViewPager, or null.
     */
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
    public void aNewReleaseIsOfferedAndAForcedOneIsDownloadedAndInstalled() throws Exception {
        // Version 2 is newer than the installed app, and false makes the update optional, so
        // Splash offers it in a dialog.
        StandIn.backend().setLatestVersion(2, "2.0", false);
        SplashActivity splash = launch();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本升级", ((TextView) offer.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the offer carries on with the normal start, which is the guide on a first
        // start.
        assertEquals(GuidePageActivity.class.getName(), next(splash).getComponent().getClassName());

        // At the next start a forced release is downloaded into the app's folder on the phone's storage.
        StandIn.backend().setLatestVersion(2, "2.0", true);
        // This Splash is not passed through launch. The first screen it starts is expected to be
        // the package installer for the downloaded file.
        Intent install = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(FileInfo.DATA_PATH, apk.getParent());
        assertTrue(apk.getPath().startsWith(Environment.getExternalStorageDirectory().getPath() + File.separator));
        // The downloaded file holds exactly the bytes the backend served, compared as UTF-8 text.
        assertEquals("stand-in apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void laterStartOpensHomeStraightAway() {
        // commit() writes the flag synchronously, so it is stored before Splash reads it.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
                .putBoolean("isFirstStart", false).commit();
        // the server's latest release is older than the installed one: no downgrade is offered
        StandIn.backend().setLatestVersion(0, "0.9", false);
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
        // No dialog at all means neither an update offer nor a downgrade offer was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
