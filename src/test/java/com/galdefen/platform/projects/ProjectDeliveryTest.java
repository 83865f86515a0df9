/*
 * Checks sending a project from an investor's or an organisation's detail screen. openDetail opens
 * the screen and waits until its detail request and a new call for the choosable projects are
 * made. sendFirstProject taps the send button, checks that the popup lists one project, picks it
 * and confirms. Results are read as toasts and as backend delivery rows filtered by project id.
 * The second test sends to an organisation, then to an investor, and expects the second send
 * refused with no row added.
 */
package com.galdefen.platform.projects;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "投递" on an investor's or an organisation's detail sends one of the caller's reviewed projects. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDeliveryTest {

    /**
     * Set in setUp and read by openDetail and deliveries, so both use the current test's backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** The detail screen opened as a list row opens it, once its own data and the choosable projects are in. */
    private <A extends Activity> A openDetail(Class<A> screen, final String path, String keyId) {
        // Read before opening, so the wait below needs a call made by this screen, not one left
        // over from an earlier screen in the same test.
        final int before = backend.callCount("/Project/List/My/Available/Choose");
        A detail = Projects.open(screen, new Intent()
                .putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, "/detail.html")
                .putExtra(BaseDetailActivity.EXTRA_KEY_ID, keyId));
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail path only needs a count above 0, which holds because each detail path
                // is opened once per test here. The choose list, shared by both screens, needs a
                // new call.
                return backend.callCount(path) > 0 && backend.callCount("/Project/List/My/Available/Choose") > before;
            }
        });
        StandIn.settle(150);
        return detail;
    }

    /** Taps "投递" (button), picks the first project of the popup and confirms. */
    private static void sendFirstProject(Activity detail, int button) {
        Projects.click(detail, button);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView projects = (RecyclerView) popup.findViewById(R.id.recycler_view_bottom_layout_activity_expert_detail);
        // Exactly one choosable project is expected for each account used here, so the "first"
        // project is the only one.
        assertEquals(1, projects.getAdapter().getItemCount());
        Projects.rows(projects).getChildAt(0).performClick();
        popup.findViewById(R.id.ok_but_bottom_layout_activity_expert_detail).performClick();
    }

    /**
     * Delivery rows whose projectId matches, read from the backend's deliveries table.
     */
    private JsonArray deliveries(String projectId) {
        return Replies.filter(backend.state().table("deliveries"), "projectId", projectId);
    }

    @Test
    public void aProjectIsSentToAnInvestor() {
        StandIn.logIn("13800000000");
        InvestorDetailActivity detail = openDetail(InvestorDetailActivity.class, "/Investor/Detail/App", "10101");
        sendFirstProject(detail, R.id.button_detail_two);
        Projects.awaitToast("项目投递成功");
        // Project 1 is this account's choosable project, and its first delivery must go to
        // investor 10101.
        assertEquals("10101", deliveries("1").get(0).getAsJsonObject().get("toUID").getAsString());
    }

    @Test
    public void aProjectGoesToAnOrganisationOnceAndNotTwiceToTheSameInvestor() {
        StandIn.logIn("13700000002");
        OrganizationDetailActivity org = openDetail(OrganizationDetailActivity.class, "/InvestOrg/Detail/App", "20002");
        sendFirstProject(org, R.id.button_detail_one);
        Projects.awaitToast("项目投递成功");
        // Index 1 is checked because project 3 already has one delivery, so the new one to 20002
        // is the second.
        assertEquals("20002", deliveries("3").get(1).getAsJsonObject().get("toUID").getAsString());

        InvestorDetailActivity investor = openDetail(InvestorDetailActivity.class, "/Investor/Detail/App", "10001");
        sendFirstProject(investor, R.id.button_detail_two);
        // The second send is answered with this toast, and the size staying at 2 shows no delivery
        // row was added.
        Projects.awaitToast("该项目已投递过");
        assertEquals(2, deliveries("3").size());
    }
}
