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

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.detail.ArticleDetailActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.list.ArticleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B4 articles: category tabs, a list, the detail screen and its collect; B9 share from it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    private static RecyclerView rows(ArticleListActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_activity_base_tab_list);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView_view_recycler_to_pull);
    }

    /** Opens the detail screen as a list row does and waits for /Article/Detail/App. */
    static ArticleDetailActivity openDetail(final BackendServer backend, String articleId) {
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
        StandIn.settle(300);
        return detail;
    }

    /** Picks an item of the screen's tool bar menu. */
    static void menu(Activity activity, int toolbarId, int itemId) {
        StandIn.settle(150);
        ((Toolbar) activity.findViewById(toolbarId)).getMenu().performIdentifierAction(itemId, 0);
    }

    private void awaitCollects(final int size) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state().table("collects").size() == size;
            }
        });
    }

    @Test
    public void articleListShowsCategoryTabsAndOpensADetail() {
        final ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Article/List/Category") > 0 && rows(list, 0).getChildCount() > 0;
            }
        });
        TabLayout tabs = (TabLayout) list.findViewById(R.id.tabLayout_activity_base_tab_list);
        assertEquals(4, tabs.getTabCount());
        assertEquals("投资动态", tabs.getTabAt(1).getText().toString());
        RecyclerView rows = rows(list, 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("创业公司如何度过第一年", ((TextView) rows.getChildAt(0)
                .findViewById(R.id.title_text_item_recycler_fragment_list_article)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));

        menu(list, R.id.tool_bar_list, R.id.menu_nav_entrance);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(GaldefenWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(GaldefenWebActivity.EXTRA_URL).endsWith("/know_information.html"));
    }

    @Test
    public void collectAndUncollectAnArticle() {
        ArticleDetailActivity detail = openDetail(backend, "3");
        menu(detail, R.id.toolbar, R.id.menu_nav_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        StandIn.logIn("13800000000");
        detail = openDetail(backend, "3");
        menu(detail, R.id.toolbar, R.id.menu_nav_collect);
        awaitCollects(1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"uid\":\"10001\",\"category\":\"2\",\"targetId\":\"3\"}", backend.state().table("collects")
                .get(0).toString().replaceAll(",\"time\":\"\\d+\"", ""));

        // a second visit shows it collected, so the same item uncollects
        detail = openDetail(backend, "3");
        menu(detail, R.id.toolbar, R.id.menu_nav_collect);
        awaitCollects(0);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMenuOpensTheShareBoardAndReportsItUnavailable() {
        ArticleDetailActivity detail = openDetail(backend, "2");
        menu(detail, R.id.toolbar, R.id.menu_nav_share);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("分享出现错误", ShadowToast.getTextOfLatestToast());
    }
}
