/*
 * Checks the browse screens for investors and organisations. Each screen is opened through
 * Investors.open, which waits for its list request, and rows are counted and tapped on the
 * laid-out list of the page for a given tab. Selecting a tab must cause one more list call before
 * its page is read. A tapped row must start the matching detail screen with the row's id as the
 * key extra.
 */
package com.galdefen.platform.investors;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;
import com.galdefen.platform.activity.list.InvestorListActivity;
import com.galdefen.platform.activity.list.OrganizationListActivity;
import com.galdefen.platform.fragment.InvestorListFragment;
import com.galdefen.platform.fragment.OrganizationListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The investor and organisation lists of the browse screens. */
@RunWith(RobolectricTestRunner.class)
public class InvestorListTest {

    @Before
    public void setUp() {
        StandIn.restart();
    }

    @Test
    public void browseInvestorsByStageAndOrganisations() {
        InvestorListActivity investors = Investors.open(InvestorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestorListActivity.class), "/Investor/List");
        assertEquals(3, Investors.rows(Investors.page(investors, InvestorListFragment.class, 0)).getAdapter().getItemCount());
        // The count after the first page loaded is the baseline. Waiting for calls + 1 ties the
        // next wait to the request the tab switch sends, not to the one already answered.
        int calls = StandIn.backend().callCount("/Investor/List");
        ((TabLayout) investors.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(1).select();// 天使轮
        Investors.answered("/Investor/List", calls + 1);
        // Tab 1's fragment is found by its "tab" argument, so this is a different page from the
        // tab-0 one counted above.
        RecyclerView angels = Investors.rows(Investors.page(investors, InvestorListFragment.class, 1));
        assertEquals(2, angels.getAdapter().getItemCount());
        // The second row (position 1) is expected to carry id 10102, which the detail intent
        // receives as EXTRA_KEY_ID.
        angels.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Investors.next(investors);
        assertEquals(InvestorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10102", detail.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));

        // The organisation list is a separate screen opened in the same test. Its own path is
        // awaited, so calls from the investor screen don't count toward it.
        OrganizationListActivity orgs = Investors.open(OrganizationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganizationListActivity.class), "/InvestOrg/List");
        RecyclerView rows = Investors.rows(Investors.page(orgs, OrganizationListFragment.class, 0));
        assertEquals(3, rows.getAdapter().getItemCount());
        // The first row is tapped here, so the expected key is 20001.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent org = Investors.next(orgs);
        assertEquals(OrganizationDetailActivity.class.getName(), org.getComponent().getClassName());
        assertEquals("20001", org.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));
    }
}
