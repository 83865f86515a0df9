package com.galdefen.platform.social;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.google.gson.JsonObject;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.MyCollectsActivity;
import com.galdefen.platform.activity.MyFansActivity;
import com.galdefen.platform.activity.MyFocusActivity;
import com.galdefen.platform.activity.UserPersonalActivity;
import com.galdefen.platform.activity.detail.ArticleDetailActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.galdefen.platform.chat.ChatTest.find;
import static com.galdefen.platform.chat.ChatTest.logInAs;
import static com.galdefen.platform.chat.ChatTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @Before
    public void setUp() {
        StandIn.restart();
    }

    /** The list of tab index of a tab list screen, once shown. */
    public static RecyclerView tab(FragmentActivity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(index).select();
        return find(screen.getSupportFragmentManager().getFragments().get(index).getView(), RecyclerView.class);
    }

    /** The row of list holding a text view that reads text, waiting for it to come. */
    public static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = rowNow(list, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The row of list reading text as drawn now, or null. */
    public static View rowNow(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Records that uid follows target as role (1 expert, 2 investor, 3 niuren), as a detail screen's follow does. */
    public static void follow(String uid, String target, String role) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("targetUid", target);
        f.addProperty("role", role);
        StandIn.backend().state().table("focus").add(f);
    }

    /** Records that uid collected target of category (1 project, 2 article, 3 org), as a detail screen's collect does. */
    public static void collect(String uid, String category, String target) {
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty("category", category);
        c.addProperty("targetId", target);
        StandIn.backend().state().table("collects").add(c);
    }

    static Intent userPage(String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), UserPersonalActivity.class).putExtra("uId", uid);
    }

    /** Opens the home drawer as the tool bar's button does; returns its fans, follows and collects counts. */
    static String drawerCounts() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final int calls = StandIn.backend().callCount("/User/Personal/Center");
        StandIn.settle(150);
        find(home.findViewById(R.id.toolbar_home), ImageButton.class).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIn.backend().callCount("/User/Personal/Center") > calls;
            }
        });
        StandIn.settle(300);
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        return text(header, R.id.my_fans_numberTextView_activity_home) + "/"
                + text(header, R.id.my_fouces_numberTextView_activity_home) + "/"
                + text(header, R.id.my_favorites_numberTextView_activity_home);
    }

    /** Opens a detail screen as a list row does, waits for its main request and taps its collect/follow menu item. */
    static void collectOn(Class<? extends BaseDetailActivity> type, String link, String id, String path, String toast) {
        final BaseDetailActivity detail = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, link).putExtra(BaseDetailActivity.EXTRA_KEY_ID, id)).setup().get();
        final int calls = StandIn.backend().callCount(path);
        StandIn.settle(300);
        ShadowToast.reset();
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIn.backend().callCount(path) > calls && ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProjectCollectedOnItsDetailIsInMyCollectionsUntilUncollected() {
        logInAs("13700000002");
        collectOn(ProjectDetailActivity.class, "/project_detail.html", "1", "/Project/Collect", "收藏成功");
        MyCollectsActivity collects = Robolectric.buildActivity(MyCollectsActivity.class).setup().get();
        StandIn.settle(150);
        row(tab(collects, 0), "智能物流平台").performClick();
        Intent detail = shadowOf(collects).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("keyId"));
        assertEquals("0/0/1", drawerCounts());

        collectOn(ProjectDetailActivity.class, "/project_detail.html", "1", "/Project/Collect", "已取消收藏");
        final int calls = StandIn.backend().callCount("/User/Collect/List");
        collects = Robolectric.buildActivity(MyCollectsActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIn.backend().callCount("/User/Collect/List") > calls;
            }
        });
        StandIn.settle(300);
        assertEquals(0, ((BaseListFragment) collects.getSupportFragmentManager().getFragments().get(0)).getItemList().size());
        assertEquals("0/0/0", drawerCounts());
    }

    @Test
    public void followingAnExpertPutsThemInMyFollowsAndMeInTheirFans() {
        logInAs("13700000002");
        collectOn(ExpertDetailActivity.class, "/expert_detail.html", "10001", "/Expert/Focus", "关注成功");
        MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        StandIn.settle(150);
        row(tab(focus, 1), "张明");
        assertEquals("0/1/0", drawerCounts());

        logInAs("13800000000");
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        StandIn.settle(150);
        row(tab(fans, 1), "王磊");
        assertEquals("1/0/0", drawerCounts());
    }

    @Test
    public void aCollectedArticleOpensItsDetail() {
        collect("10001", "2", "1");
        logInAs("13800000000");
        MyCollectsActivity collects = Robolectric.buildActivity(MyCollectsActivity.class).setup().get();
        StandIn.settle(150);
        row(tab(collects, 1), "创业公司如何度过第一年").performClick();
        Intent detail = shadowOf(collects).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("keyId"));
    }

    @Test
    public void aFanOfMineOpensTheirPage() {
        follow("10003", "10001", "2");
        follow("10002", "10001", "1");
        logInAs("13800000000");
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        StandIn.settle(150);
        row(tab(fans, 0), "王磊").performClick();
        Intent page = shadowOf(fans).getNextStartedActivity();
        assertEquals(UserPersonalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10003", page.getStringExtra("uId"));
        row(tab(fans, 1), "李静");
    }

    @Test
    public void aPersonIFollowOpensTheirPage() {
        follow("10003", "10001", "1");
        logInAs("13700000002");
        MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        StandIn.settle(150);
        row(tab(focus, 1), "张明").performClick();
        assertEquals("10001", shadowOf(focus).getNextStartedActivity().getStringExtra("uId"));
    }

    @Test
    public void aUserPageOpensTheChatAndTheRolesTheUserHas() {
        logInAs("13700000002");
        final UserPersonalActivity page = Robolectric.buildActivity(UserPersonalActivity.class, userPage("10001")).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张明".equals(text(page.getWindow().getDecorView(), R.id.userper_name_tv));
            }
        });
        assertEquals("已认证", text(page.getWindow().getDecorView(), R.id.userper_major_tv));
        StandIn.settle(150);
        page.findViewById(R.id.userper_chat_btn).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10001", chat.getStringExtra("imId"));
        StandIn.settle(150);
        page.findViewById(R.id.userper_major_rl).performClick();
        Intent expert = shadowOf(page).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("10001", expert.getStringExtra("keyId"));
    }

    @Test
    public void aUserWithoutRolesOffersNoRolePageAndAnUnknownUserIsRefused() {
        logInAs("13800000000");
        final UserPersonalActivity page = Robolectric.buildActivity(UserPersonalActivity.class, userPage("10002")).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "李静".equals(text(page.getWindow().getDecorView(), R.id.userper_name_tv));
            }
        });
        assertEquals("未认证", text(page.getWindow().getDecorView(), R.id.userper_major_tv));
        StandIn.settle(150);
        page.findViewById(R.id.userper_major_rl).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        final UserPersonalActivity nobody = Robolectric.buildActivity(UserPersonalActivity.class, userPage("99999")).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nobody.findViewById(R.id.mSwipeRefreshLayout_fail) != null; // 请求失败，下拉刷新重试
            }
        });
    }
}
