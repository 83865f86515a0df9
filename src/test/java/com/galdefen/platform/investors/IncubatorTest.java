/*
 * Drives the incubator screens under Robolectric against the BackendServer that StandIn.restart
 * returns, logging in a user in each test. It checks the intents each screen starts and the rows
 * the backend stores. Browsing goes from the list to the detail, and from there to the apply or
 * report screen. Applying goes through the apply screen that applyScreen builds from incubator 1's
 * branches, read from the backend's own incubators table, so the test and the screen share one
 * source of branch data. Validation cases assert on the latest toast and on backend call counts,
 * which stay at zero when the screen refuses locally.
 */
package com.galdefen.platform.investors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.IncubatorApplyActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.detail.IncubatorDetailActivity;
import com.galdefen.platform.activity.list.IncubatorApplyedActivity;
import com.galdefen.platform.activity.list.IncubatorListActivity;
import com.galdefen.platform.bean.IncubatorListItemBean;
import com.galdefen.platform.fragment.IncubatorApplyedFragment;
import com.galdefen.platform.fragment.IncubatorListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncubatorTest {

    /**
     * Replaced before every test, so each test's table checks and call counts start from a newly
     * restarted backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    @Test
    public void openAnIncubatorFromTheListAndGoApply() {
        StandIn.logIn("13800000000");
        IncubatorListActivity list = Investors.open(IncubatorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncubatorListActivity.class), "/Incubator/List");
        RecyclerView rows = Investors.rows(Investors.page(list, IncubatorListFragment.class, 0));
        // The list's first page holds three incubators, and row 0 leads to incubator 1, as the
        // apply intent checked below shows.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        IncubatorDetailActivity detail = Investors.open(IncubatorDetailActivity.class, Investors.next(list), "/Incubator/Get");
        // Counts role lookups before the click, so the wait below is for the one call the apply
        // button makes and not for any made while the detail opened.
        int roleCalls = backend.callCount("/User/Role/Get");
        detail.findViewById(R.id.button_detail_one).performClick();
        Investors.answered("/User/Role/Get", roleCalls + 1);
        Intent apply = Investors.next(detail);
        assertEquals(IncubatorApplyActivity.class.getName(), apply.getComponent().getClassName());
        // Incubator 1 carries two branches, handed to the apply screen as a serialized list extra.
        assertEquals("1", apply.getStringExtra(IncubatorApplyActivity.EXTRA_INCUBATOR_ID));
        assertEquals(2, ((ArrayList) apply.getSerializableExtra(IncubatorApplyActivity.EXTRA_INCUBATOR_LIST)).size());

        // The report menu item starts the report screen with target type 6 for incubators, where
        // InvestorDetailTest sees 3 for investors and 4 for organisations.
        shadowOf(detail).clickMenuItem(R.id.men_iconfont_jubao);
        Intent report = Investors.next(detail);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(6, report.getIntExtra("targetType", 0));
    }

    @Test
    public void applyingNeedsARealName() {
        // Logs in as an account the apply button refuses with a toast instead of starting the
        // apply screen; the detail is opened directly from a detail link and key id extra rather
        // than from the list.
        StandIn.logIn("13900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncubatorDetailActivity.class);
        intent.putExtra("detailLink", "/incubator_detail.html");
        intent.putExtra("keyId", "2");
        IncubatorDetailActivity detail = Investors.open(IncubatorDetailActivity.class, intent, "/Incubator/Get");
        detail.findViewById(R.id.button_detail_one).performClick();
        Investors.toast("请先实名认证");
    }

    @Test
    public void applyForPlacesAtABranch() {
        StandIn.logIn("13800000000");
        IncubatorApplyActivity apply = applyScreen();
        // Branch index 1 of the chooser is stored as branch id 12, the key the stored application
        // is found by below.
        Investors.choose(apply.findViewById(R.id.incubator_scs_fuhuaqi), 1);// 深圳分部
        ((EditText) apply.findViewById(R.id.incubator_number_et)).setText("3");
        ((EditText) apply.findViewById(R.id.incubator_text_tv)).setText("团队需要深圳的办公场地和创业辅导");
        apply.findViewById(R.id.incubator_sumbit_btn).performClick();
        Investors.toast("申请已提交，请等待审核");
        // Success finishes the screen with RESULT_OK, so the screen that started it can tell the
        // submission went through.
        assertTrue(apply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        // The stored application is looked up by branch id, then checked for project 1 and the
        // typed count of 3.
        JsonObject applied = Replies.find(backend.state().table("incubatorApplies"), "branchId", "12");
        assertEquals("1", Replies.str(applied, "projectId"));
        assertEquals("3", Replies.str(applied, "demandCount"));

        IncubatorApplyedActivity mine = Investors.open(IncubatorApplyedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncubatorApplyedActivity.class), "/Incubator/Apply/List/My");
        // After this submission the user's own application list shows two rows.
        assertEquals(2, Investors.rows(Investors.page(mine, IncubatorApplyedFragment.class, 0)).getAdapter().getItemCount());
    }

    @Test
    public void aReasonOutsideTenToTwoHundredCharactersIsRefused() {
        StandIn.logIn("13800000000");
        IncubatorApplyActivity apply = applyScreen();
        ((EditText) apply.findViewById(R.id.incubator_number_et)).setText("2");
        EditText reason = (EditText) apply.findViewById(R.id.incubator_text_tv);
        // The two reasons fall on either side of the allowed length: the first has 8 characters,
        // and the second has 201, made by replacing every NUL of a new char[201] with one
        // character.
        for (String text : new String[]{"需要办公场地一二", new String(new char[201]).replace('\0', '字')}) {
            reason.setText(text);
            // Lets the text change settle before the click, so validation reads the new text.
            StandIn.settle(150);
            apply.findViewById(R.id.incubator_sumbit_btn).performClick();
            assertEquals("字数必须大于10并且小于200", ShadowToast.getTextOfLatestToast());
        }
        // Neither refusal reaches the apply endpoint.
        assertEquals(0, backend.callCount("/Incubator/Apply"));

        // 同一项目在审核前不能再次申请同一孵化器
        reason.setText("第一次申请入驻这个孵化器");
        StandIn.settle(150);
        apply.findViewById(R.id.incubator_sumbit_btn).performClick();
        Investors.toast("申请已提交，请等待审核");
        // A second apply screen for the same incubator and project, with a 12-character reason
        // that passes the length rule, so the toast checked is the duplicate refusal.
        IncubatorApplyActivity again = applyScreen();
        ((EditText) again.findViewById(R.id.incubator_number_et)).setText("2");
        ((EditText) again.findViewById(R.id.incubator_text_tv)).setText("第二次申请入驻这个孵化器");
        again.findViewById(R.id.incubator_sumbit_btn).performClick();
        Investors.toast("该项目已申请入驻此孵化器，请等待审核");
    }

    /** The apply screen of incubator 1 as its detail opens it, the user's projects loaded. */
    private IncubatorApplyActivity applyScreen() {
        // Converts incubator 1's incubatorBranches JSON into bean objects through a Gson
        // TypeToken, because the generic ArrayList element type must be captured for Gson to build
        // IncubatorBranchesBean elements rather than plain maps.
        JsonObject incubator = Replies.find(backend.state().table("incubators"), "incubatorId", "1");
        ArrayList<IncubatorListItemBean.IncubatorBranchesBean> branches = new Gson().fromJson(incubator.get("incubatorBranches"),
                new TypeToken<ArrayList<IncubatorListItemBean.IncubatorBranchesBean>>() { }.getType());
        Bundle extras = new Bundle();
        extras.putString(IncubatorApplyActivity.EXTRA_INCUBATOR_ID, "1");
        extras.putSerializable(IncubatorApplyActivity.EXTRA_INCUBATOR_LIST, branches);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncubatorApplyActivity.class).putExtras(extras);
        // Opens the screen with the path of the endpoint that lists the user's choosable projects.
        return Investors.open(IncubatorApplyActivity.class, intent, "/Project/List/My/Available/Choose");
    }
}
