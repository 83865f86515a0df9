/*
 * Tests the invest-case editor in two ways: reached from the investor index's own case list, where
 * it edits a stored case, and opened with an empty intent, where it adds a new case. setUp
 * restarts the backend, loads dictionaries through Investors and logs in, in that order, before
 * any screen is built. Results are checked through toasts, the editor's finishing state and result
 * code, and the investCases table of the backend.
 */
package com.galdefen.platform.investors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.InvestCaseSaveActivity;
import com.galdefen.platform.activity.InvestorIndexActivity;
import com.galdefen.platform.fragment.InvestorIndexCaseFragment;
import com.galdefen.platform.media.Pick;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvestCaseSaveTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        Investors.dictionaries();
        StandIn.logIn("13800000000");
    }

    @Test
    public void editACaseFromMyCases() {
        InvestorIndexActivity index = Investors.open(InvestorIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestorIndexActivity.class), "/Project/Delivery/List/Receive");
        // The toolbar tap opens a popup; its first item switches the index to the user's cases,
        // and the case list endpoint is awaited for its first call.
        index.findViewById(R.id.title_layout_tool_bar_investor).performClick();
        Investors.popupItem(0);
        Investors.answered("/Investor/Case/List/My", 1);
        View page = InvestorIndexTest.page(index, InvestorIndexCaseFragment.class);
        Investors.rows(page).findViewHolderForAdapterPosition(0).itemView.performClick();

        // The editor is built from the intent the case row started, so it receives the case it
        // edits.
        InvestCaseSaveActivity save = Robolectric.buildActivity(InvestCaseSaveActivity.class, Investors.next(index)).setup().get();
        StandIn.settle(150);
        EditText name = (EditText) save.findViewById(R.id.caseName_edit_activity_case_add);
        // The form is prefilled from the stored case before any edit.
        assertEquals("快运宝", name.getText().toString());
        name.setText("快运宝物流");
        ((EditText) save.findViewById(R.id.capital_edit_activity_case_add)).setText("1200");
        shadowOf(save).clickMenuItem(R.id.menu_nav_save);
        Investors.toast("案例已保存");
        assertTrue(save.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        JsonObject saved = Replies.find(backend.state().table("investCases"), "caseId", "1");
        assertEquals("快运宝物流", Replies.str(saved, "caseName"));
        assertEquals("1200", Replies.str(saved, "capital"));
        // The financing stage was not touched in the form, so it keeps its stored id 4 through the
        // save.
        assertEquals("4", Replies.str(saved, "financingStageId"));
    }

    @Test
    public void addACaseOnceItHasANameAndALogo() {
        InvestCaseSaveActivity save = Robolectric.buildActivity(InvestCaseSaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestCaseSaveActivity.class)).setup().get();
        StandIn.settle(150);
        // An empty form is refused for its name first; once named, and settled so the form sees
        // the name, it is refused for its logo.
        shadowOf(save).clickMenuItem(R.id.menu_nav_save);
        assertEquals("请输入案例名称", ShadowToast.getTextOfLatestToast());
        ((EditText) save.findViewById(R.id.caseName_edit_activity_case_add)).setText("云仓科技");
        StandIn.settle(150);
        shadowOf(save).clickMenuItem(R.id.menu_nav_save);
        assertEquals("请上传案例图标", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the add endpoint.
        assertEquals(0, backend.callCount("/Investor/Case/Add"));

        // A red PNG picked from the gallery becomes the logo, and its uploaded path is checked for
        // the user's image folder below.
        Pick.fromGallery(save, save.findViewById(R.id.logo_image_activity_case_add), Pick.png(Color.RED));
        // Chooser index 2 is stored as financing stage id 3.
        Investors.choose(save.findViewById(R.id.financingStage_spinner_activity_case_add), 2);// Pre-A轮
        ((EditText) save.findViewById(R.id.capital_edit_activity_case_add)).setText("600");
        ((EditPromptText) save.findViewById(R.id.caseDesc_prompt_edit_activity_case_add)).setText("为电商卖家提供智能仓储与配送服务");
        shadowOf(save).clickMenuItem(R.id.menu_nav_save);
        Investors.toast("案例已添加");
        assertTrue(save.isFinishing());
        JsonObject added = Replies.find(backend.state().table("investCases"), "caseName", "云仓科技");
        assertEquals("3", Replies.str(added, "financingStageId"));
        assertTrue(Replies.str(added, "logo").contains("/image/10001/"));
    }
}
