/*
 * Drives the China Idea entry screens under Robolectric against the BackendServer that
 * StandIn.restart returns before each test. One test walks the region tabs, opens the first entry
 * of the first region and checks the detail page's web address, chat, collect and report actions.
 * Another searches once with matches and once without, and a third collects an entry reached
 * through search. List rows and backend writes are waited for with StandIn.await or
 * StandIn.settle, and started screens are checked through the Intents Robolectric records.
 */
package com.galdefen.platform.contest;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ChinaIdeaListSearchActivity;
import com.galdefen.platform.activity.ChinaIdeaListSearchResultActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ChinaIdeaParticipateDetailActivity;
import com.galdefen.platform.activity.list.ChinaIdeaListParticipateActivity;
import com.galdefen.platform.fragment.ChinaIdeaParticipateListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static com.galdefen.platform.contest.Screens.awaitRows;
import static com.galdefen.platform.contest.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browse the entries by region, search them, and an entry's detail (chat, report).
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaIdeaEntriesTest {

    /**
     * Kept from setUp so the tests can read its call counts, web base address and stored tables.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** The rows of the region tab whose fragment was made for regionId. */
    private static RecyclerView regionRows(ChinaIdeaListParticipateActivity screen, int regionId) {
        // A fragment counts only once its "tab" argument equals regionId and its view exists, so
        // callers poll until this stops returning null. For example, regionId 1 is the list
        // reached through tab index 0, and regionId 2 the one behind tab index 1.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChinaIdeaParticipateListFragment && f.getArguments().getInt("tab") == regionId
                    && f.getView() != null) {
                return ((PullToRecyclerView) f.getView().findViewById(R.id.recyclerView_fragment_base_list)).recyclerView;
            }
        }
        return null;
    }

    /**
     * Opens a new search screen, types key, fires the search editor action, then polls until the
     * screen has started another one; callers build ChinaIdeaListSearchResultActivity from the
     * returned Intent.
     */
    private Intent search(String key) {
        final ChinaIdeaListSearchActivity search = Robolectric.buildActivity(ChinaIdeaListSearchActivity.class).setup().get();
        EditText text = (EditText) search.findViewById(R.id.et_search);
        text.setText(key);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A one-element array lets the anonymous Callable hand a value back, since it may only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the recorded Intent, so it is kept here rather
                // than read again after the wait.
                next[0] = shadowOf(search).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void entriesByRegionOpenTheirDetail() {
        StandIn.logIn("13700000002");
        final ChinaIdeaListParticipateActivity screen =
                Robolectric.buildActivity(ChinaIdeaListParticipateActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabLayout_activity_base_tab_list);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts are needed: the four tabs and the first region's fragment view are
                // not ready at the same moment.
                return tabs.getTabCount() == 4 && regionRows(screen, 1) != null;
            }
        });
        assertEquals("华北赛区", tabs.getTabAt(0).getText().toString());
        RecyclerView north = regionRows(screen, 1);
        // awaitRows also lays the list out, which tapRow needs later to find the view holder of
        // row 0.
        awaitRows(north, 2);
        tabs.getTabAt(1).select();
        // Selecting the second tab brings up its fragment; the settle gives it time to attach
        // before regionRows is asked for region 2.
        StandIn.settle(100);
        awaitRows(regionRows(screen, 2), 2);

        Intent open = tapRow(screen, north, 0);
        assertEquals(ChinaIdeaParticipateDetailActivity.class.getName(), open.getComponent().getClassName());
        // The entry id travels as a String extra, so the first row of region 1 yields "1", not the
        // number 1.
        assertEquals("1", open.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));
        ChinaIdeaParticipateDetailActivity detail =
                Robolectric.buildActivity(ChinaIdeaParticipateDetailActivity.class, open).setup().get();
        // The detail page's address is the backend's web base plus the project page with the entry
        // id from the Intent.
        assertEquals(backend.webBase() + "/chinaidea_project.html?id=1",
                Screens.loadedUrl(detail, R.id.web_view_detail));
        // The chat extras checked below are not in the opening Intent, so the test waits for
        // exactly one detail request and then settles before using the buttons.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/ChinaIdea/Project/Detail/App") == 1;
            }
        });
        StandIn.settle(150);
        detail.findViewById(R.id.button_detail_one).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10001", chat.getStringExtra("imId"));
        assertEquals("张明", chat.getStringExtra("userName"));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_nav_collect));
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two nested filters keep the collects rows with uid 10003 and targetId 1; exactly
                // one must exist, which ties the account logged in above to uid 10003.
                return Replies.filter(Replies.filter(backend.state().table("collects"), "uid", "10003"), "targetId", "1").size() == 1;
            }
        });
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.men_iconfont_jubao));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets target type 5 together with the entry id "1".
        assertEquals(5, report.getIntExtra("targetType", 0));
        assertEquals("1", report.getStringExtra("targetId"));
    }

    @Test
    public void searchShowsMatchingEntriesOrAnEmptyList() {
        // The first search matches two rows, so the empty view stays hidden and row 0 opens entry
        // "1".
        Intent found = search("智能");
        ChinaIdeaListSearchResultActivity result =
                Robolectric.buildActivity(ChinaIdeaListSearchResultActivity.class, found).setup().get();
        // The title wraps the search key in quotes after a fixed prefix.
        assertEquals("搜索结果\"智能\"", result.getTitle().toString());
        RecyclerView rows = (RecyclerView) result.findViewById(R.id.recycle_view_search_result);
        awaitRows(rows, 2);
        assertEquals(View.GONE, result.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("1", tapRow(result, rows, 0).getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));

        ChinaIdeaListSearchResultActivity none = Robolectric.buildActivity(ChinaIdeaListSearchResultActivity.class,
                search("区块链")).setup().get();
        // Asserting a non-null adapter first shows that the screen did load an empty result rather
        // than never setting its list.
        assertNotNull(((RecyclerView) none.findViewById(R.id.recycle_view_search_result)).getAdapter());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycle_view_search_result)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_empty).getVisibility());
    }

    /**
     * Same collect action as above, reached through search; the single match carries id 201, and
     * the collect must be stored under that id for uid 10003.
     */
    @Test
    public void anEntryOfAnotherContestantIsCollectedAsAProject() {
        StandIn.logIn("13700000002");
        ChinaIdeaListSearchResultActivity result =
                Robolectric.buildActivity(ChinaIdeaListSearchResultActivity.class, search("养老")).setup().get();
        RecyclerView rows = (RecyclerView) result.findViewById(R.id.recycle_view_search_result);
        awaitRows(rows, 1);
        ChinaIdeaParticipateDetailActivity detail =
                Robolectric.buildActivity(ChinaIdeaParticipateDetailActivity.class, tapRow(result, rows, 0)).setup().get();
        StandIn.settle(150);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_nav_collect));
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Replies.filter(Replies.filter(backend.state().table("collects"), "uid", "10003"), "targetId", "201").size() == 1;
            }
        });
    }
}
