/*
 * Robolectric tests that drive the article screens against the backend that StandIn.restart()
 * rebuilds before each test. openList and openDetail build the activity, then poll with
 * StandIn.await until the backend's call counter for the list or detail endpoint has moved, so
 * assertions only run once an answer has been drawn. fragment and rows reach through the tab
 * pager's adapter to a tab's fragment and its RecyclerView, and menu waits briefly before firing a
 * tool bar item. openDetail and menu are package-level static so ReportTest can reuse them. The
 * tests check both screen state (started intents, toasts, row counts) and the backend's tables.
 */
package com.galdefen.platform.articles;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.detail.ArticleDetailActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.list.ArticleListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.backend.ApiException;
import standin.backend.BackendServer;
import standin.backend.Handler;
import standin.backend.Replies;
import standin.backend.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles: category tabs, a list, the detail screen and its collect; share from it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Assigned in setUp, so every test gets the state returned by a fresh StandIn.restart() rather
     * than one left over from an earlier test.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    private static Fragment fragment(ArticleListActivity activity, int tab) {
        // The pager is looked up on the activity, so it only exists after setup() has inflated the
        // layout.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_activity_base_tab_list);
        // The cast assumes the pager's adapter is a FragmentPagerAdapter and throws
        // ClassCastException if it is not.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static RecyclerView rows(ArticleListActivity activity, int tab) {
        // getView() is null until the fragment has been created and attached, so this only works
        // once the list activity is set up and its first tab is built.
        return (RecyclerView) fragment(activity, tab).getView().findViewById(R.id.recyclerView_view_recycler_to_pull);
    }

    /** Opens the article list and waits for its first page. */
    private ArticleListActivity openList() {
        final ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the call count can rise before the answer is bound,
                // and rows appear only once the adapter's data has been laid out.
                return backend.callCount("/Article/List/Category") > 0 && rows(list, 0).getChildCount() > 0;
            }
        });
        return list;
    }

    /** Opens the detail screen as a list row does and waits for /Article/Detail/App. */
    static ArticleDetailActivity openDetail(final BackendServer backend, String articleId) {
        // The count is read before the activity is built, so the wait below needs a new call;
        // collectAndUncollectAnArticle opens the same detail three times and would otherwise pass
        // on an older call.
        final int calls = backend.callCount("/Article/Detail/App");
        Intent intent = new Intent();
        intent.putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, "/articleDetail");
        intent.putExtra(BaseDetailActivity.EXTRA_KEY_ID, articleId);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Article/Detail/App") > calls;
            }
        });
        // A fixed settle after the call is counted gives the answer time to reach the screen and
        // its menu before callers use them.
        StandIn.settle(300);
        return detail;
    }

    /** Picks an item of the screen's tool bar menu. */
    static void menu(Activity activity, int toolbarId, int itemId) {
        // The short settle lets the tool bar menu be inflated first; performIdentifierAction is
        // then called with no flags.
        StandIn.settle(150);
        ((Toolbar) activity.findViewById(toolbarId)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Waits for the stand-in's collects and the screen's toast, which comes with the answer. */
    private void awaitCollects(final int size, final String toast) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold at once: the table size alone can match before the screen reacts,
                // and the toast alone can match before the backend row is written.
                return backend.state().table("collects").size() == size && toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void articleListShowsCategoryTabsAndOpensADetail() {
        ArticleListActivity list = openList();
        TabLayout tabs = (TabLayout) list.findViewById(R.id.tabLayout_activity_base_tab_list);
        // Four category tabs come from the seed categories; the text of tab 1 is checked to
        // confirm their order.
        assertEquals(4, tabs.getTabCount());
        assertEquals("投资动态", tabs.getTabAt(1).getText().toString());
        RecyclerView rows = rows(list, 0);
        // Two seed articles fall in the first tab's category.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("创业公司如何度过第一年", ((TextView) rows.getChildAt(0)
                .findViewById(R.id.title_text_item_recycler_fragment_list_article)).getText().toString());

        // A row click starts the detail screen; Robolectric only records the intent, so its class
        // and EXTRA_KEY_ID are inspected instead of a running screen.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));

        // The entrance item opens the web screen; only the URL's ending is checked, so the host
        // part can differ.
        menu(list, R.id.tool_bar_list, R.id.menu_nav_entrance);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(GaldefenWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(GaldefenWebActivity.EXTRA_URL).endsWith("/know_information.html"));
    }

    /** Scrolling to the end of a list shows the loading footer until the next page is in. */
    @Test
    public void theLoadingFooterGoesOnceTheNextPageHasLoaded() {
        ArticleListActivity list = openList();
        RecyclerView rows = rows(list, 0);
        // what the list's scroll listener calls when the last row shows
        ((BaseListFragment) fragment(list, 0)).onPullRefresh(rows.getAdapter().getItemCount());
        // 3 = the two seed rows plus the loading footer that has just been appended.
        assertEquals("the footer", 3, rows.getAdapter().getItemCount());
        StandIn.settle(300);
        // Idling one second of main-looper time runs the delayed footer removal; the next page
        // brings nothing here, so the count drops back to the two seed rows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** A next page that the server refused is the one asked for on the next pull-up. */
    @Test
    public void aRefusedNextPageIsAskedForAgain() {
        // With ten copies added, the first tab has twelve articles, so the first page shows ten
        // and a pull-up has two more to fetch.
        addArticles(backend);
        // A one-element array lets the anonymous handler read a flag that the test flips between
        // pull-ups.
        final boolean[] refuse = {false};
        backend.register("/Article/List/Category", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                if (refuse[0]) {
                    throw ApiException.badRequest("服务器繁忙");
                }
                // Answers like the normal list: it keeps the articles whose categoryId equals the
                // request's required "category" field, then Replies.list pages them by the
                // request.
                return Replies.list(Replies.filter(session.state().table("articles"), "categoryId",
                        Replies.required(req, "category")), req);
            }
        });
        ArticleListActivity list = openList();
        BaseListFragment page = (BaseListFragment) fragment(list, 0);
        assertEquals(10, page.getItemList().size());
        // Lets delayed main-looper work from the first load run before the first pull-up starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refuse[0] = true;
        // While the flag is set, this pull-up throws badRequest on the server side, so no rows are
        // added and the list stays at ten.
        pullUp(page, rows(list, 0));
        refuse[0] = false;
        pullUp(page, rows(list, 0));
        // 12 = 10 + 2, which shows the retry asked for the page after the first ten and did not
        // skip past the refused one.
        assertEquals(12, page.getItemList().size());
    }

    /** Asks for the next page and waits until its answer is in and the footer has gone. */
    private void pullUp(final BaseListFragment page, final RecyclerView rows) {
        // The wait below needs a new call and an adapter count equal to the data size, which means
        // the footer is gone; this also ends the wait after a refused call, since the footer is
        // removed then too.
        final int calls = backend.callCount("/Article/List/Category");
        page.onPullRefresh(rows.getAdapter().getItemCount());
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the footer goes a second after the answer
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return backend.callCount("/Article/List/Category") > calls
                        && rows.getAdapter().getItemCount() == page.getItemList().size();
            }
        });
    }

    /** Ten more articles in the first tab's category, twelve in all. */
    private static void addArticles(BackendServer backend) {
        // The rows are added directly to the backend's articles table, so they must exist before
        // openList makes its first request.
        JsonArray articles = backend.state().table("articles");
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps each new row separate from article 0; otherwise every addProperty
            // would change the same object. Copying article 0 gives the new rows its categoryId.
            JsonObject article = articles.get(0).getAsJsonObject().deepCopy();
            // The ids run from 100 to 109, which keeps them apart from the seed ids such as "1" to
            // "4".
            article.addProperty("articleId", String.valueOf(100 + i));
            articles.add(article);
        }
    }

    @Test
    public void collectAndUncollectAnArticle() {
        // With nobody logged in, the collect item starts LoginActivity rather than calling the
        // server.
        ArticleDetailActivity detail = openDetail(backend, "3");
        menu(detail, R.id.toolbar, R.id.menu_nav_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        StandIn.logIn("13800000000");
        // The detail is reopened after logging in so the screen loads its state for the logged-in
        // user.
        detail = openDetail(backend, "3");
        menu(detail, R.id.toolbar, R.id.menu_nav_collect);
        awaitCollects(1, "收藏成功");
        // The digits-only time field is removed with a regex before the compare, because its value
        // changes from run to run; the rest must match exactly: uid 10001, category "2", targetId
        // "3".
        assertEquals("{\"uid\":\"10001\",\"category\":\"2\",\"targetId\":\"3\"}", backend.state().table("collects")
                .get(0).toString().replaceAll(",\"time\":\"\\d+\"", ""));

        // a second visit shows it collected, so the same item uncollects
        detail = openDetail(backend, "3");
        menu(detail, R.id.toolbar, R.id.menu_nav_collect);
        // Because the reopened screen loaded the article as collected, the same menu item now
        // removes the row and brings the table back to size 0.
        awaitCollects(0, "已取消收藏");
    }

    @Test
    public void shareMenuOpensTheShareBoardAndReportsItUnavailable() {
        ArticleDetailActivity detail = openDetail(backend, "2");
        menu(detail, R.id.toolbar, R.id.menu_nav_share);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for any toast and then asserting its text gives a clear failure message
                // if the wrong toast shows up.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("分享出现错误", ShadowToast.getTextOfLatestToast());
    }
}
