/*
 * Checks that Discover shows a count from the backend and that one of its tiles opens the idea
 * screen. The expected count is read from the backend's experts table rather than hard-coded, so
 * it follows the seeded data.
 */
package com.galdefen.platform.home;

import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ChinaIdeaIndexActivity;
import com.galdefen.platform.activity.FindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Discover: the counts from /App/Discovery and the tiles that open their screens. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Test
    public void discoverShowsTheCountsAndOpensATile() {
        BackendServer backend = StandIn.restart();
        final FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count text is empty until the discovery reply arrives.
                return ((TextView) find.findViewById(R.id.zhuan_find_tv)).getText().length() > 0;
            }
        });
        assertEquals(String.valueOf(backend.state().table("experts").size()),
                ((TextView) find.findViewById(R.id.zhuan_find_tv)).getText().toString());
        StandIn.settle(150);
        // The tile is clicked only after the screen settles, and the started Intent is read from
        // the shadow.
        find.findViewById(R.id.haoxiangfa_find_rl).performClick();
        assertEquals(ChinaIdeaIndexActivity.class.getName(),
                shadowOf(find).getNextStartedActivity().getComponent().getClassName());
    }
}
