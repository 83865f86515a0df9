package com.galdefen.platform.social;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.MyFansActivity;
import com.galdefen.platform.activity.MyFocusActivity;
import com.galdefen.platform.activity.UserPersonalActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    static Intent userPage(String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), UserPersonalActivity.class).putExtra("uId", uid);
    }

    @Test
    public void aFanOfMineOpensTheirPage() {
        logInAs("13800000000");
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        StandIn.settle(150);
        row(tab(fans, 0), "王磊").performClick(); // 王磊 follows 张明 as an investor (seed)
        Intent page = shadowOf(fans).getNextStartedActivity();
        assertEquals(UserPersonalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10003", page.getStringExtra("uId"));
        row(tab(fans, 1), "李静");
    }

    @Test
    public void aPersonIFollowOpensTheirPage() {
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
