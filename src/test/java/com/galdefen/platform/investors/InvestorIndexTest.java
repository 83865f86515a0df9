/*
 * Drives the investor index screen under Robolectric. Each test logs in, opens the screen, waits
 * for its first list request and switches to the cases page through the toolbar popup. It then
 * checks three things: a long press followed by a confirmed dialog removes a case from the list
 * and from the backend table, and the list's button starts the case editor. Each test starts from
 * a restarted backend, whose state the test reads back after the UI acts.
 */
package com.galdefen.platform.investors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.InvestCaseSaveActivity;
import com.galdefen.platform.activity.InvestorIndexActivity;
import com.galdefen.platform.fragment.InvestorIndexCaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvestorIndexTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // restart hands back the backend whose tables the assertions read, so each test sees the
        // rows it starts with.
        backend = StandIn.restart();
    }

    @Test
    public void myCasesAndLongPressDelete() {
        StandIn.logIn("13800000000");
        InvestorIndexActivity index = Investors.open(InvestorIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestorIndexActivity.class), "/Project/Delivery/List/Receive");
        index.findViewById(R.id.title_layout_tool_bar_investor).performClick();
        Investors.popupItem(0);// 投资案例
        // Waits for the first call of the my-cases list, which the popup tap triggers; the rows
        // checked next come from its answer.
        Investors.answered("/Investor/Case/List/My", 1);

        View page = page(index, InvestorIndexCaseFragment.class);
        RecyclerView rows = Investors.rows(page);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Position 1 is the second of the two rows. Its dialog names that case, and the backend
        // row with caseId 2 must be gone after the positive button.
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("学而思途", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Investors.toast("案例已删除");
        // The rows are fetched and laid out again after the removal, so the count reflects it: 2
        // rows minus the deleted one leaves 1.
        assertEquals(1, Investors.rows(page).getAdapter().getItemCount());
        assertNull(Replies.find(backend.state().table("investCases"), "caseId", "2"));

        page.findViewById(R.id.button_fragment_base_list).performClick();
        assertEquals(InvestCaseSaveActivity.class.getName(), Investors.next(index).getComponent().getClassName());
    }

    /**
     * Returns the view of the first attached fragment of the given type. Unlike Investors.page it
     * ignores any tab argument, so with several fragments of that type the first in the manager's
     * list wins.
     */
    static View page(InvestorIndexActivity index, Class<? extends Fragment> type) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with a named message instead of returning null, so a missing page doesn't surface
        // later as a NullPointerException.
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
