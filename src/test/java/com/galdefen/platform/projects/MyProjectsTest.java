/*
 * Checks the caller's own project list. After logging in, MyProjectsActivity is built and the test
 * waits until its list adapter holds two rows. It then lays the list out by hand, so the rows
 * exist as child views, and taps the second one, which must start ProjectPublishActivity with that
 * project's id.
 */
package com.galdefen.platform.projects;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.MyProjectsActivity;
import com.galdefen.platform.activity.publish_project.ProjectPublishActivity;
import com.galdefen.platform.fragment.MyProjectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's "项目" opens MyProjectsActivity; its first tab lists the caller's projects. */
@RunWith(RobolectricTestRunner.class)
public class MyProjectsTest {

    @Before
    public void setUp() {
        StandIn.restart();
    }

    @Test
    public void myProjectsListsOnlyTheCallersProjectsAndOpensOneForEditing() {
        StandIn.logIn("13800000000");
        final MyProjectsActivity activity = Robolectric.buildActivity(MyProjectsActivity.class, new Intent()).setup().get();
        final RecyclerView rows = ((PullToRecyclerView) activity.findViewById(R.id.recyclerView_fragment_base_list)).recyclerView;
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait is on the adapter count rather than a call count, so it ends once the
                // answer is bound; exactly two rows are expected for this account.
                return rows.getAdapter().getItemCount() == 2;
            }
        });
        // measure(0, 0) passes UNSPECIFIED specs. The layout then gives the list a 480 by 800 box,
        // so its children are created and getChildAt can find them.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Settles briefly before the tap, as the other helpers do before clicks.
        StandIn.settle(150);
        // Child 1 is the second row, whose project id is expected to be 2.
        rows.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectPublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("projectId"));
    }
}
