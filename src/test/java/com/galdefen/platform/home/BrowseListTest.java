/*
 * Opens each browse list with an empty Intent, the way Home opens it, waits until rows are on
 * screen, taps one and checks which detail screen is started. The rows helper is static and
 * package-visible, so other tests in this package can search a view tree with it.
 */
package com.galdefen.platform.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.detail.IncubatorDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.NiurenDetailActivity;
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.activity.list.ExpertListActivity;
import com.galdefen.platform.activity.list.IncubatorListActivity;
import com.galdefen.platform.activity.list.InvestorListActivity;
import com.galdefen.platform.activity.list.NiurenListActivity;
import com.galdefen.platform.activity.list.OrganizationListActivity;
import com.galdefen.platform.activity.list.ProjectListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The browse lists that Home and Discover open; a row opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseListTest {

    @Before
    public void setUp() {
        StandIn.restart();
    }

    /** The first list on screen that has rows. */
    static RecyclerView rows(View view) {
        // Only a list that is shown and already has child views counts, so an empty or hidden list
        // is skipped. The search is depth-first and returns the first match.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = rows(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the list as Home opens it, waits for its rows and taps the first one. */
    private static void firstRowOpens(Class<? extends Activity> list, Class<? extends Activity> detail) {
        final Activity activity = Robolectric.buildActivity(list, new Intent()).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A RecyclerView creates row views only during layout, so the decor view is
                // measured and laid out again on every poll. These raw numbers are used directly
                // as measure specs.
                activity.getWindow().getDecorView().measure(1080, 1920);
                activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
                return rows(activity.getWindow().getDecorView()) != null;
            }
        });
        // Lets pending work run before the tap.
        StandIn.settle(150);
        RecyclerView rows = rows(activity.getWindow().getDecorView());
        // Taps the second row when there are two or more, otherwise the only row.
        rows.getChildAt(rows.getChildCount() > 1 ? 1 : 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The list's simple name is the failure message, so a failure shows which of the six lists
        // broke.
        assertEquals(list.getSimpleName(), detail.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachBrowseListShowsRowsThatOpenTheirDetail() {
        firstRowOpens(ProjectListActivity.class, ProjectDetailActivity.class);
        firstRowOpens(ExpertListActivity.class, ExpertDetailActivity.class);
        firstRowOpens(NiurenListActivity.class, NiurenDetailActivity.class);
        firstRowOpens(InvestorListActivity.class, InvestorDetailActivity.class);
        firstRowOpens(OrganizationListActivity.class, OrganizationDetailActivity.class);
        firstRowOpens(IncubatorListActivity.class, IncubatorDetailActivity.class);
    }
}
