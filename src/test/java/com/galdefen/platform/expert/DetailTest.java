/*
 * Drives the expert and niuren detail screens in Robolectric against the BackendServer that
 * StandIn.restart returns, and checks both the screens each tap starts and the rows written to the
 * backend state. Each test logs in first. open then builds the screen from an intent, the way list
 * rows do, and waits for its single detail request. book walks the apply popup through to the
 * booking intent, and awaitFollows counts the focus rows the collect menu writes.
 */
package com.galdefen.platform.expert;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.galdefen.platform.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.detail.NiurenDetailActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The expert and niuren detail screens as their lists open them: follow, chat, report and book a subject. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Replaced in every setUp, so each test reads only its own call counts and tables.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** Opens the detail of uid as the list rows do and waits for its main request. */
    private <T extends BaseDetailActivity> T open(Class<T> type, String link, String uid, final String path) {
        // The link and uid go in as the two BaseDetailActivity extras. setup() then runs the whole
        // create-to-resume lifecycle, after which the test waits for the detail request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, link);
        intent.putExtra(BaseDetailActivity.EXTRA_KEY_ID, uid);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one call is required. A screen that asked for the detail twice would
                // leave the count at 2, and this wait would never pass.
                return backend.callCount(path) == 1;
            }
        });
        // The extra 300 ms lets the reply reach the views before any test taps them.
        StandIn.settle(300);
        return activity;
    }

    /** Taps the apply button, picks subject row in the popup, confirms; returns the screen started. */
    private Intent book(BaseDetailActivity activity, int row, int rows) {
        StandIn.settle(150);
        // button_detail_two opens the subject popup. The popup is found as the application's
        // latest PopupWindow, not through the activity.
        activity.findViewById(R.id.button_detail_two).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.recycler_view_bottom_layout_activity_expert_detail);
        // A RecyclerView has no child views until it is measured and laid out, so without these
        // two calls getChildAt(row) would return null. The 480 by 800 size only needs to be large
        // enough to hold the rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Both tests pass rows 1, so a second seeded subject would fail here before any row is
        // clicked.
        assertEquals(rows, list.getAdapter().getItemCount());
        list.getChildAt(row).performClick();
        popup.getContentView().findViewById(R.id.ok_but_bottom_layout_activity_expert_detail).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectOrderActivity.class.getName(), book.getComponent().getClassName());
        // The booking screen must be started with step 2048, the same value OrderTest.book feeds
        // in by hand.
        assertEquals(2048, book.getIntExtra("step", 0));
        return book;
    }

    /** Waits until user 10003 follows target in role n times (0 or 1). */
    private void awaitFollows(final String target, final String role, final int n) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int count = 0;
                // Rows are matched on user, target and role together, so a follow of the same
                // target in another role does not count. With n of 0, the wait passes only once
                // the row is gone after an unfollow.
                for (JsonElement e : backend.state().table("focus")) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("uid").getAsString().equals("10003") && f.get("targetUid").getAsString().equals(target)
                            && f.get("role").getAsString().equals(role)) count++;
                }
                return count == n;
            }
        });
    }

    @Test
    public void expertFollowChatReportAndBook() {
        StandIn.logIn("13700000002");
        ExpertDetailActivity activity = open(ExpertDetailActivity.class, "/expert_detail.html", "10201", "/Expert/Detail/App");
        // The collect menu item toggles the follow; expert follows are stored with role 1.
        shadowOf(activity).clickMenuItem(R.id.menu_nav_collect);
        awaitFollows("10201", "1", 1);

        StandIn.settle(150);
        // button_detail_one starts the chat screen, whose intent carries imId im10201 for uid
        // 10201.
        activity.findViewById(R.id.button_detail_one).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10201", chat.getStringExtra("imId"));

        // The report menu item starts ReportActivity with targetType 2 for this screen.
        shadowOf(activity).clickMenuItem(R.id.men_iconfont_jubao);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("targetType", 0));

        // The expert has one subject, so row 0 is the only choice.
        assertEquals("S3-1", book(activity, 0, 1).getStringExtra("snapshotNo"));
    }

    @Test
    public void niurenFollowUnfollowAndBook() {
        StandIn.logIn("13700000002");
        NiurenDetailActivity activity = open(NiurenDetailActivity.class, "/niuren_detail.html", "10203", "/Niuren/Detail/App");
        shadowOf(activity).clickMenuItem(R.id.menu_nav_collect);
        // Niuren follows go to the same table with role 3.
        awaitFollows("10203", "3", 1);
        // The second tap on the same menu item comes after this pause and must remove the follow,
        // bringing the count from 1 back to 0.
        StandIn.settle(1100);
        shadowOf(activity).clickMenuItem(R.id.menu_nav_collect);
        awaitFollows("10203", "3", 0);

        assertEquals("S4-1", book(activity, 0, 1).getStringExtra("snapshotNo"));
    }
}
