/*
 * Covers the home feed and the drawer. openHome waits until the banner title has loaded. The
 * drawer helper resets toasts before each selection, and next polls until a screen is started or a
 * toast shows, because some drawer items check the user's role with the backend first. Logging in
 * as different phone numbers between selections moves the drawer down different routes, and the
 * last steps cover the exit dialog and logout.
 */
package com.galdefen.platform.home;

import android.content.Intent;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ContestListActivity;
import com.galdefen.platform.activity.ExpertApplyActivity;
import com.galdefen.platform.activity.ExpertIndexActivity;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home feed and the drawer, whose items route by login, real name and role. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Fresh backend per test; its webBase() builds the expected banner URL.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /**
     * Waits until the banner title text is non-empty, so the feed's first reply has been shown
     * before the caller asserts on it.
     */
    static HomeActivity openHome() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = (TextView) home.findViewById(R.id.image_banner_view_imageNameTextView);
                // The banner view may not exist yet, so null is allowed here.
                return name != null && name.getText().length() > 0;
            }
        });
        return home;
    }

    /** The screen the activity opens next, waiting for it (a role check answers first). */
    static Intent next(final ShadowActivity shadow) {
        final Intent[] next = new Intent[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadow.getNextStartedActivity();
                // Polling stops on either outcome, so callers tell them apart by checking for
                // null.
                return next[0] != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return next[0];
    }

    private static void drawer(HomeActivity home, int item) {
        StandIn.settle(150);
        // Clears earlier toasts so an old one cannot end next()'s wait before this selection
        // answers.
        ShadowToast.reset();
        // The activity's selection handler is called directly with the menu item, so the drawer
        // never has to open.
        home.onNavigationItemSelected(((android.support.design.widget.NavigationView)
                home.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    @Test
    public void homeFeedShowsBannersAndOpensItsScreens() {
        HomeActivity home = openHome();
        assertEquals("创业大赛火热报名中",
                ((TextView) home.findViewById(R.id.image_banner_view_imageNameTextView)).getText().toString());
        home.findViewById(R.id.image_banner_view_image).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(GaldefenWebActivity.class.getName(), web.getComponent().getClassName());
        // The banner opens the web screen at the backend's base address plus "/chinaidea.html".
        assertEquals(backend.webBase() + "/chinaidea.html", web.getStringExtra("url"));

        android.support.v7.widget.RecyclerView cells = (android.support.v7.widget.RecyclerView)
                home.findViewById(R.id.cellRecyclerView_activity_home);
        StandIn.settle(150);
        cells.getChildAt(0).performClick();
        assertEquals(ContestListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A project row shows the project's own stage; its plan's stage (Pre-A轮) is the title.
        TextView stage = (TextView) ((android.support.v7.widget.RecyclerView) home.findViewById(
                R.id.projectRecyclerView_activity_home)).getChildAt(0).findViewById(R.id.stateTextView_activity_home);
        // The row shows 天使轮, the project's own stage, rather than its plan's stage.
        assertEquals("天使轮", stage.getText().toString());
    }

    @Test
    public void drawerAsksForLoginThenRoutesByRealNameAndRole() {
        HomeActivity home = openHome();
        drawer(home, R.id.leftbar_settings);
        // When logged out, settings starts login for a result with request code 9.
        assertEquals(9, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        StandIn.logIn("13900000001");
        drawer(home, R.id.leftbar_expert);
        // This account has no real-name verification, so no screen starts and only a toast
        // appears.
        assertEquals(null, next(shadowOf(home)));
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());

        StandIn.logIn("13700000002");
        drawer(home, R.id.leftbar_expert);
        // This account is sent to the expert application screen.
        assertEquals(ExpertApplyActivity.class.getName(), next(shadowOf(home)).getComponent().getClassName());

        StandIn.logIn("13800000000");
        drawer(home, R.id.leftbar_expert);
        // This account is sent to the expert centre.
        assertEquals(ExpertIndexActivity.class.getName(), next(shadowOf(home)).getComponent().getClassName());
        drawer(home, R.id.leftbar_settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back asks before leaving; confirming logs out and closes Home.
        home.onBackPressed();
        android.support.v7.app.AlertDialog exit =
                (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确认退出吗？", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // Confirming the exit dialog logs out and finishes Home, which the short settle lets
        // complete.
        exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle(100);
        assertEquals(false, com.galdefen.platform.info.LoginInfo.isLogon(home));
        assertEquals(true, home.isFinishing());
    }
}
