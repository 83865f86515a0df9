/*
 * Checks the contest list and the China Idea home screen under Robolectric after StandIn.restart.
 * The first test taps two of the three contest rows: row 0 opens ChinaIdeaIndexActivity, and row 1
 * opens a link screen whose title and web view come from that row. The second test clicks through
 * the home page's buttons and winners menu, builds each started screen from its recorded Intent,
 * and calls the ranking page's JavaScript bridge by reflection to open an entry's detail.
 */
package com.galdefen.platform.contest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ChinaIdeaIndexActivity;
import com.galdefen.platform.activity.ChinaIdeaTopActivity;
import com.galdefen.platform.activity.ChinaIdeaWinnersActivity;
import com.galdefen.platform.activity.ContestListActivity;
import com.galdefen.platform.activity.ContestListItemLinkActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ChinaIdeaParticipateDetailActivity;
import com.galdefen.platform.activity.list.ChinaIdeaListParticipateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Method;
import static com.galdefen.platform.contest.Screens.awaitRows;
import static com.galdefen.platform.contest.Screens.loadedUrl;
import static com.galdefen.platform.contest.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contest list and the China Idea home with its top list and winners pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestListTest {

    @Before
    public void setUp() {
        // The returned backend is not kept, since these tests read no backend state.
        StandIn.restart();
    }

    @Test
    public void contestRowsOpenTheChinaIdeaHomeOrTheContestLink() {
        ContestListActivity list = Robolectric.buildActivity(ContestListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleRecyclerView_activity_contest_list);
        // Three rows must be shown and laid out before tapRow can find their view holders.
        awaitRows(rows, 3);

        assertEquals(ChinaIdeaIndexActivity.class.getName(), tapRow(list, rows, 0).getComponent().getClassName());
        Intent link = tapRow(list, rows, 1);
        assertEquals(ContestListItemLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://contest.example.org/zhiye2", link.getStringExtra("link"));

        // The link screen is built from the tapped row's Intent, so its title and loaded address
        // must come from that Intent.
        Activity page = Robolectric.buildActivity(ContestListItemLinkActivity.class, link).setup().get();
        assertEquals("第二届智业大赛", page.getTitle().toString());
        assertEquals("https://contest.example.org/zhiye2", loadedUrl(page, R.id.webview_contest_list_item));
    }

    @Test
    public void chinaIdeaHomeOpensTopListWinnersAndEntries() throws Exception {
        ChinaIdeaIndexActivity home = Robolectric.buildActivity(ChinaIdeaIndexActivity.class).setup().get();
        assertTrue(loadedUrl(home, R.id.WebView_activity_china_idea_index).endsWith("/API20XAPPWAP/H5/chinaidea.html"));
        // Each click here follows a short settle so that pending work on the home screen has run
        // before the button is used.
        StandIn.settle(150);
        home.findViewById(R.id.btn_contest_list).performClick();
        assertEquals(ChinaIdeaListParticipateActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        StandIn.settle(150);
        // No account is logged in during this test, so applying is sent to LoginActivity, started
        // for a result and read through getNextStartedActivityForResult.
        home.findViewById(R.id.iv_apply).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_winners));
        Activity winners = Robolectric.buildActivity(ChinaIdeaWinnersActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(loadedUrl(winners, R.id.winners_webview).endsWith("/chinaidea_winners.html"));
        StandIn.settle(150);
        home.findViewById(R.id.btn_top_list).performClick();

        // the ranking page calls the bridge with a project id and its detail link
        ChinaIdeaTopActivity top = Robolectric.buildActivity(ChinaIdeaTopActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = (WebView) top.findViewById(R.id.webview_china_idea_top);
        // The ranking page address carries a uid query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/chinaidea_ranges.html?uid="));
        Object bridge = shadowOf(web).getJavascriptInterface("javaInterface");
        // getMethod only finds public methods; setAccessible is still needed because invoking a
        // public method through a class that is not itself public is otherwise refused with
        // IllegalAccessException.
        Method open = bridge.getClass().getMethod("startProjectDetailActivity", String.class, String.class);
        open.setAccessible(true);
        // Invoked the way the page would call it: with project id "202" and a detail path, of
        // which only the id reaches the started Intent.
        open.invoke(bridge, "202", "/chinaidea_project.html");
        // The short settle lets the bridge call start the detail screen before the recorded Intent
        // is read.
        StandIn.settle(50);
        Intent detail = shadowOf(top).getNextStartedActivity();
        assertEquals(ChinaIdeaParticipateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));
    }
}
