/*
 * Exercises the investor and organisation detail screens opened through Investors.detail. It
 * checks the follow, collect, chat, report, share and send-project actions against the focus,
 * collects and deliveries tables of a restarted backend. Follow and collect act as toggles: a
 * second tap, or a tap on a screen reopened for an already collected item, removes the row again.
 * sendTheOnlyProject is shared by the send tests and asserts that the popup offers exactly one
 * project, so it only fits accounts with a single project.
 */
package com.galdefen.platform.investors;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.InvestorIndexActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.fragment.InvestorIndexProjectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvestorDetailTest {

    /**
     * Replaced before each test, so the table sizes and row positions asserted below are relative
     * to a freshly restarted backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    @Test
    public void followChatAndReportAnInvestor() {
        StandIn.logIn("13700000002");
        InvestorDetailActivity detail = Investors.detail(InvestorDetailActivity.class, "/Investor/Detail/App", "/investor_detail.html", "10001");

        // Following writes a single focus row whose target uid is the shown investor, 10001.
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("关注成功");
        assertEquals(1, backend.state().table("focus").size());
        assertEquals("10001", backend.state().table("focus").get(0).getAsJsonObject().get("targetUid").getAsString());

        detail.findViewById(R.id.button_detail_one).performClick();
        // The first button starts a chat with the investor's IM id, im10001.
        Intent chat = Investors.next(detail);
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10001", chat.getStringExtra("imId"));

        shadowOf(detail).clickMenuItem(R.id.men_iconfont_jubao);
        Intent report = Investors.next(detail);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // Investor reports use target type 3.
        assertEquals(3, report.getIntExtra("targetType", 0));
    }

    @Test
    public void followTogglesAndNoProjectMeansNothingToSend() {
        // This account has no project to send, so the second button only shows a toast.
        StandIn.logIn("13900000001");
        InvestorDetailActivity detail = Investors.detail(InvestorDetailActivity.class, "/Investor/Detail/App", "/investor_detail.html", "10101");
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("关注成功");
        // Settles between the two taps, so the unfollow runs after the follow has completed.
        StandIn.settle(150);
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("已取消关注");
        // Following and then unfollowing leaves no focus rows.
        assertEquals(0, backend.state().table("focus").size());

        detail.findViewById(R.id.button_detail_two).performClick();
        Investors.toast("没有可投递项目，请先去创建项目");
    }

    @Test
    public void aProjectSentShowsAmongTheInvestorsReceivedProjects() {
        StandIn.logIn("13700000002");
        InvestorDetailActivity detail = Investors.detail(InvestorDetailActivity.class, "/Investor/Detail/App",
                "/investor_detail.html", "10101");
        sendTheOnlyProject(detail.findViewById(R.id.button_detail_two));

        // Logged in as the receiving investor, the index's received list shows the one delivery,
        // and tapping it opens project 3 through the key id extra.
        StandIn.logIn("13600000101");
        InvestorIndexActivity index = Investors.open(InvestorIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestorIndexActivity.class), "/Project/Delivery/List/Receive");
        RecyclerView received = Investors.rows(InvestorIndexTest.page(index, InvestorIndexProjectFragment.class));
        assertEquals(1, received.getAdapter().getItemCount());
        received.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent project = Investors.next(index);
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("3", project.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));
    }

    @Test
    public void collectAndReportAnOrganisation() {
        StandIn.logIn("13700000002");
        OrganizationDetailActivity detail = Investors.detail(OrganizationDetailActivity.class, "/InvestOrg/Detail/App", "/organization_detail.html", "20001");
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("收藏成功");
        // Collecting an organisation stores a collect row with category 3.
        assertEquals("3", backend.state().table("collects").get(0).getAsJsonObject().get("category").getAsString());

        shadowOf(detail).clickMenuItem(R.id.men_iconfont_jubao);
        // Organisation reports use target type 4.
        assertEquals(4, Investors.next(detail).getIntExtra("targetType", 0));
        sendTheOnlyProject(detail.findViewById(R.id.button_detail_one));
        // The new delivery is the second row of deliveries, addressed to the organisation's id.
        assertEquals("20001", backend.state().table("deliveries").get(1).getAsJsonObject().get("toUID").getAsString());
        shadowOf(detail).clickMenuItem(R.id.menu_nav_share);
        // The share item ends in the share error toast here, and the test asserts that outcome.
        Investors.toast("分享出现错误");

        // 再次打开时已是收藏状态, 再点就是取消收藏
        OrganizationDetailActivity again = Investors.detail(OrganizationDetailActivity.class, "/InvestOrg/Detail/App",
                "/organization_detail.html", "20001");
        shadowOf(again).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("已取消收藏");
        // The uncollect leaves the collects table empty.
        assertEquals(0, backend.state().table("collects").size());
    }

    /** Taps the send button, picks the user's one project in the popup and confirms. */
    private static void sendTheOnlyProject(View button) {
        button.performClick();
        // Takes the latest popup window the application shadow recorded; its list is laid out
        // through Investors.laidOut before view holders are read, because a RecyclerView that has
        // not been laid out returns no holder for a position.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView projects = Investors.laidOut((RecyclerView) popup.findViewById(R.id.recycler_view_bottom_layout_activity_expert_detail));
        assertEquals(1, projects.getAdapter().getItemCount());
        projects.findViewHolderForAdapterPosition(0).itemView.performClick();
        popup.findViewById(R.id.ok_but_bottom_layout_activity_expert_detail).performClick();
        Investors.toast("项目投递成功");
    }
}
