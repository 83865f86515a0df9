package com.galdefen.platform.investors;

import android.content.Intent;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvestorDetailTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    @Test
    public void followChatAndReportAnInvestor() {
        StandIn.logIn("13700000002");
        InvestorDetailActivity detail = Investors.detail(InvestorDetailActivity.class, "/Investor/Detail/App", "/investor_detail.html", "10001");

        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("关注成功");
        assertEquals(1, backend.state().table("focus").size());
        assertEquals("10001", backend.state().table("focus").get(0).getAsJsonObject().get("targetUid").getAsString());

        detail.findViewById(R.id.button_detail_one).performClick();
        Intent chat = Investors.next(detail);
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10001", chat.getStringExtra("imId"));

        shadowOf(detail).clickMenuItem(R.id.men_iconfont_jubao);
        Intent report = Investors.next(detail);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("targetType", 0));
    }

    @Test
    public void followTogglesAndNoProjectMeansNothingToSend() {
        StandIn.logIn("13700000002");
        InvestorDetailActivity detail = Investors.detail(InvestorDetailActivity.class, "/Investor/Detail/App", "/investor_detail.html", "10101");
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("关注成功");
        StandIn.settle(150);
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("已取消关注");
        assertEquals(0, backend.state().table("focus").size());

        detail.findViewById(R.id.button_detail_two).performClick();
        Investors.toast("没有可投递项目，请先去创建项目");
    }

    @Test
    public void collectAndReportAnOrganisation() {
        StandIn.logIn("13700000002");
        OrganizationDetailActivity detail = Investors.detail(OrganizationDetailActivity.class, "/InvestOrg/Detail/App", "/organization_detail.html", "20001");
        shadowOf(detail).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("收藏成功");
        assertEquals("3", backend.state().table("collects").get(0).getAsJsonObject().get("category").getAsString());

        shadowOf(detail).clickMenuItem(R.id.men_iconfont_jubao);
        assertEquals(4, Investors.next(detail).getIntExtra("targetType", 0));
        shadowOf(detail).clickMenuItem(R.id.menu_nav_share);
        Investors.toast("分享出现错误");

        // 再次打开时已是收藏状态, 再点就是取消收藏
        OrganizationDetailActivity again = Investors.detail(OrganizationDetailActivity.class, "/InvestOrg/Detail/App",
                "/organization_detail.html", "20001");
        shadowOf(again).clickMenuItem(R.id.menu_nav_collect);
        Investors.toast("已取消收藏");
        assertEquals(0, backend.state().table("collects").size());
    }
}
