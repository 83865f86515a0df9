/*
 * Checks the expert and niuren list screens: rows load per tab fragment, and the entrance menu
 * item sends the signed-in user to a different screen depending on who is logged in. Screens.lists
 * finds the tab fragments and Screens.awaitRows waits for their rows. entrance taps the menu item
 * and returns the class name of the screen that was started.
 */
package com.galdefen.platform.expert;

import android.app.Activity;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ExpertIndexActivity;
import com.galdefen.platform.activity.NiurenApplyActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.activity.list.ExpertListActivity;
import com.galdefen.platform.activity.list.NiurenListActivity;
import com.galdefen.platform.bean.ExpertListItemBean;
import com.galdefen.platform.fragment.ExpertListFragment;
import com.galdefen.platform.fragment.NiurenListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The expert and niuren lists by tab, and their "入驻申请" entrance routed by the user's roles. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @Before
    public void setUp() {
        StandIn.restart();
    }

    private String entrance(final Activity list) {
        // Lets pending work run before the tap, so the menu acts on a loaded screen.
        StandIn.settle(150);
        shadowOf(list).clickMenuItem(R.id.menu_nav_entrance);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued so the line below can still take it.
                return shadowOf(list).peekNextStartedActivity() != null;
            }
        });
        // getNextStartedActivity removes the intent it returns, so a later entrance call on the
        // same screen waits for a new start instead of reading this one again.
        return shadowOf(list).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void expertTabsAndEntrance() {
        StandIn.logIn("13800000000");
        ExpertListActivity activity = Robolectric.buildActivity(ExpertListActivity.class).setup().get();
        List<ExpertListFragment> tabs = Screens.lists(activity, ExpertListFragment.class);
        // The first tab loads without help and must show three rows.
        assertEquals(3, Screens.awaitRows(tabs.get(0), 3).size());
        // The third tab is made visible by hand before its two rows are awaited.
        tabs.get(2).setUserVisibleHint(true);
        List<ExpertListItemBean> hot = Screens.awaitRows(tabs.get(2), 2);
        assertEquals("陈立", hot.get(0).getName());
        // getOrderCount returns a string, so the count is compared as "8".
        assertEquals("8", hot.get(0).getOrderCount());
        assertEquals(ExpertIndexActivity.class.getName(), entrance(activity));
    }

    @Test
    public void niurenListAndEntranceByRealName() {
        StandIn.logIn("13700000002");
        NiurenListActivity activity = Robolectric.buildActivity(NiurenListActivity.class).setup().get();
        Screens.awaitRows(Screens.lists(activity, NiurenListFragment.class).get(0), 2);
        assertEquals(NiurenApplyActivity.class.getName(), entrance(activity));

        // The same screen is reused under another login, and the same tap now routes to
        // PersonalDetailsActivity with the real-name toast instead of NiurenApplyActivity.
        StandIn.logIn("13900000001");
        assertEquals(PersonalDetailsActivity.class.getName(), entrance(activity));
        assertEquals(activity.getString(R.string.realname_state1), ShadowToast.getTextOfLatestToast());
    }
}
