package com.galdefen.platform.financing;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.CrazyAngelActivity;
import com.galdefen.platform.activity.MadAngelSwriteApplyActivity;
import com.galdefen.platform.activity.MadAngelsCaseActivity;
import com.galdefen.platform.activity.MadAngelsCaseMyEntryDetailsActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.fragment.MadAngelsCaseMyEntryFragment;
import com.galdefen.platform.fragment.MadAngelsCaseSucceedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.galdefen.platform.contest.Screens.clickAndAwait;
import static com.galdefen.platform.contest.Screens.awaitRows;
import static com.galdefen.platform.contest.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * J1 applying for crazy-angel financing and J2 the cases with my applications.
 */
@RunWith(RobolectricTestRunner.class)
public class CrazyAngelTest {

    @Before
    public void setUp() {
        StandIn.restart();
    }

    /** The rows of the case tab whose fragment is of type. */
    private static RecyclerView tabRows(final MadAngelsCaseActivity screen, final Class<? extends Fragment> type) {
        final RecyclerView[] rows = new RecyclerView[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        rows[0] = ((PullToRecyclerView) f.getView().findViewById(R.id.recyclerView_fragment_base_list)).recyclerView;
                    }
                }
                return rows[0] != null;
            }
        });
        return rows[0];
    }

    @Test
    public void applyFormOpensOnlyOnceTheRealNameHasPassed() {
        StandIn.logIn("13900000001");
        CrazyAngelActivity angel = Robolectric.buildActivity(CrazyAngelActivity.class).setup().get();
        assertNull(clickAndAwait(angel, R.id.crazy_im));
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());

        StandIn.logIn("13800000000");
        angel = Robolectric.buildActivity(CrazyAngelActivity.class).setup().get();
        assertEquals(MadAngelSwriteApplyActivity.class.getName(),
                clickAndAwait(angel, R.id.crazy_im).getComponent().getClassName());
    }

    @Test
    public void casesAndMyApplicationsWithTheInvestmentsReceived() {
        StandIn.logIn("13800000000");
        MadAngelsCaseActivity cases = Robolectric.buildActivity(MadAngelsCaseActivity.class).setup().get();
        RecyclerView success = tabRows(cases, MadAngelsCaseSucceedFragment.class);
        awaitRows(success, 2);
        Intent project = tapRow(cases, success, 0);
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("202", project.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));

        ((TabLayout) cases.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(1).select();
        RecyclerView mine = tabRows(cases, MadAngelsCaseMyEntryFragment.class);
        awaitRows(mine, 1);
        TextView status = (TextView) mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stage_myentry_btn);
        assertEquals("融资中", status.getText().toString());
        Intent open = tapRow(cases, mine, 0);
        assertEquals("3", open.getStringExtra(MadAngelsCaseMyEntryFragment.MYENTRY_NO));

        MadAngelsCaseMyEntryDetailsActivity details =
                Robolectric.buildActivity(MadAngelsCaseMyEntryDetailsActivity.class, open).setup().get();
        RecyclerView investments = (RecyclerView) details.findViewById(R.id.recycler_activity_mad_angels_case_my_entry_details);
        awaitRows(investments, 1);
        TextView money = (TextView) investments.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.money_madangelscase_details_tv);
        assertEquals("30万", money.getText().toString());
    }
}
