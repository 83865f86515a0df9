/*
 * Covers applying for crazy-angel financing and the two tabs of the case screen. Each test starts
 * a fresh backend, and different phone numbers log in to get users in different states. The first
 * test applies with the user's project and finds the application under the second tab. It then
 * hits two refusals: a repeat application for the same project, and a user without real-name
 * verification. The second test opens a successful case's project, then the user's own entry and
 * the investments it received. Lists come from tabRows and are awaited to a row count before rows
 * are read by adapter position.
 */
package com.galdefen.platform.financing;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.library.widget.SingleChooseSpinner;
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

import standin.backend.BackendServer;

import static com.galdefen.platform.contest.Screens.clickAndAwait;
import static com.galdefen.platform.contest.Screens.awaitRows;
import static com.galdefen.platform.contest.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Applying for crazy-angel financing and the cases with my applications.
 */
@RunWith(RobolectricTestRunner.class)
public class CrazyAngelTest {

    /**
     * Fresh backend per test; the first test polls its call counter to know when a form has
     * loaded.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** The rows of the case tab whose fragment is of type. */
    private static RecyclerView tabRows(final MadAngelsCaseActivity screen, final Class<? extends Fragment> type) {
        // A one-element array lets the anonymous Callable hand its result back, because a captured
        // local must be final.
        final RecyclerView[] rows = new RecyclerView[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    // A tab's fragment has no view until it is created, so unready fragments are
                    // skipped and polling goes on until one appears.
                    if (type.isInstance(f) && f.getView() != null) {
                        // If more than one fragment matches, the last one in the manager's list
                        // wins.
                        rows[0] = ((PullToRecyclerView) f.getView().findViewById(R.id.recyclerView_fragment_base_list)).recyclerView;
                    }
                }
                return rows[0] != null;
            }
        });
        return rows[0];
    }

    @Test
    public void applyWithOneOfMyProjectsShowsInMyApplications() {
        StandIn.logIn("13700000002");
        CrazyAngelActivity angel = Robolectric.buildActivity(CrazyAngelActivity.class).setup().get();
        // clickAndAwait returns the Intent the click starts, or null when the click starts no
        // screen (as for the unverified user below).
        Intent form = clickAndAwait(angel, R.id.crazy_im);
        assertEquals(MadAngelSwriteApplyActivity.class.getName(), form.getComponent().getClassName());
        // The form is built from that Intent so it gets the same extras as a real launch.
        MadAngelSwriteApplyActivity apply = Robolectric.buildActivity(MadAngelSwriteApplyActivity.class, form).setup().get();
        final SingleChooseSpinner project = (SingleChooseSpinner) apply.findViewById(R.id.project_scs_activity_mad_angel_swrite_apply);
        // The project spinner fills only after the user's projects load. Waiting for the expected
        // name ensures the submission carries that project.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return project.getContentText().toString().equals("社区医疗服务");
            }
        });
        ((EditText) apply.findViewById(R.id.capital_et_activity_mad_angel_swrite_apply)).setText("200");
        ((EditText) apply.findViewById(R.id.reason_et_activity_mad_angel_swrite_apply)).setText("开设更多社区站点");
        clickAndAwait(apply, R.id.submit_btn_activity_mad_angel_swrite_apply);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the form.
        assertTrue(apply.isFinishing());

        MadAngelsCaseActivity cases = Robolectric.buildActivity(MadAngelsCaseActivity.class).setup().get();
        ((TabLayout) cases.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(1).select();
        // Selecting tab index 1 creates the my-entry fragment, and tabRows waits until its list
        // exists.
        RecyclerView mine = tabRows(cases, MadAngelsCaseMyEntryFragment.class);
        awaitRows(mine, 1);
        assertEquals("审核中", ((TextView) mine.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.stage_myentry_btn)).getText().toString());
        // The amount typed as "200" is shown with the 万 unit, as "申请金额：200万".
        assertEquals("申请金额：200万", ((TextView) mine.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.plancapital_myentry_tv)).getText().toString());

        // the same project again, and a user whose real name has not passed
        apply = Robolectric.buildActivity(MadAngelSwriteApplyActivity.class, form).setup().get();
        // Building a second form from the same Intent loads the project choices again. The first
        // form made the first call to this endpoint, so a count of 2 means the new form has its
        // data.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Project/List/My/Available/Choose") == 2;
            }
        });
        ((EditText) apply.findViewById(R.id.capital_et_activity_mad_angel_swrite_apply)).setText("100");
        ((EditText) apply.findViewById(R.id.reason_et_activity_mad_angel_swrite_apply)).setText("再申请一次");
        clickAndAwait(apply, R.id.submit_btn_activity_mad_angel_swrite_apply);
        // A second application for the same project is refused with this toast.
        assertEquals("该项目已申请疯狂天使融资", ShadowToast.getTextOfLatestToast());
        // This account has not passed real-name checks, so the button starts nothing and
        // clickAndAwait returns null.
        StandIn.logIn("13900000001");
        angel = Robolectric.buildActivity(CrazyAngelActivity.class).setup().get();
        assertNull(clickAndAwait(angel, R.id.crazy_im));
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void casesAndMyApplicationsWithTheInvestmentsReceived() {
        StandIn.logIn("13800000000");
        MadAngelsCaseActivity cases = Robolectric.buildActivity(MadAngelsCaseActivity.class).setup().get();
        // The successful-cases list is the tab shown first, so no tab is selected before reading
        // it.
        RecyclerView success = tabRows(cases, MadAngelsCaseSucceedFragment.class);
        awaitRows(success, 1);
        Intent project = tapRow(cases, success, 0);
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        // Tapping the case opens the project detail with the project id "1" as its extra.
        assertEquals("1", project.getStringExtra(BaseDetailActivity.EXTRA_KEY_ID));

        ((TabLayout) cases.findViewById(R.id.tabLayout_activity_base_tab_list)).getTabAt(1).select();
        RecyclerView mine = tabRows(cases, MadAngelsCaseMyEntryFragment.class);
        awaitRows(mine, 1);
        TextView status = (TextView) mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stage_myentry_btn);
        assertEquals("融资成功", status.getText().toString());
        Intent open = tapRow(cases, mine, 0);
        // The entry's number travels to the details screen under MYENTRY_NO.
        assertEquals("1", open.getStringExtra(MadAngelsCaseMyEntryFragment.MYENTRY_NO));

        MadAngelsCaseMyEntryDetailsActivity details =
                Robolectric.buildActivity(MadAngelsCaseMyEntryDetailsActivity.class, open).setup().get();
        RecyclerView investments = (RecyclerView) details.findViewById(R.id.recycler_activity_mad_angels_case_my_entry_details);
        // The details screen lists two investments for this entry; the first shows "70万".
        awaitRows(investments, 2);
        TextView money = (TextView) investments.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.money_madangelscase_details_tv);
        assertEquals("70万", money.getText().toString());
    }
}
