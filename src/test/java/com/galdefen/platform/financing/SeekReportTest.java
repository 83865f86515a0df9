/*
 * Covers the media-coverage request flow: the request form, the list of my requests, and one
 * request's detail. Every test logs in the same user on a fresh backend and reads backend rows
 * through StandIn.backend() and the Replies helpers. The first test opens the list from the form's
 * menu item and follows row 0 into its detail. The second submits a bad email, then a corrected
 * one, and checks the stored request. The third first makes a second project eligible, then picks
 * it in the spinner.
 */
package com.galdefen.platform.financing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.SeekReportActivity;
import com.galdefen.platform.activity.SeekReportDetailsActivity;
import com.galdefen.platform.activity.SeekReportMyListActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.Replies;

import static com.galdefen.platform.contest.Screens.awaitRows;
import static com.galdefen.platform.contest.Screens.clickAndAwait;
import static com.galdefen.platform.contest.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requesting media coverage, my requests and a request's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekReportTest {

    @Before
    public void setUp() {
        // No field holds the backend; tests reach it through StandIn.backend() after this restart.
        StandIn.restart();
        StandIn.logIn("13800000000");
    }

    /**
     * Replaces the text of the EditText with the given id on the form.
     */
    private static void type(SeekReportActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void myRequestsOpenTheirDetail() {
        SeekReportActivity form = Robolectric.buildActivity(SeekReportActivity.class).setup().get();
        // The menu item is sent straight to the activity with a RoboMenuItem, so no options menu
        // needs inflating; the screen it starts is read below.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        final SeekReportMyListActivity mine = Robolectric.buildActivity(SeekReportMyListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // The list's RecyclerView sits inside a PullToRecyclerView and is taken from its
        // recyclerView field.
        RecyclerView rows = ((PullToRecyclerView) mine.findViewById(R.id.show_seek_mylist_rv)).recyclerView;
        awaitRows(rows, 1);
        Intent open = tapRow(mine, rows, 0);
        // The request number "1" travels to the detail screen under SEEKREPORTMYLISTNO.
        assertEquals("1", open.getStringExtra(SeekReportMyListActivity.SEEKREPORTMYLISTNO));

        final SeekReportDetailsActivity detail = Robolectric.buildActivity(SeekReportDetailsActivity.class, open).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.project_name_seekreport_details_tv);
        // The detail fills in asynchronously, and the project name is empty until the reply is
        // shown.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        assertEquals("智能物流平台", name.getText().toString());
        // The email is shown with a label in front of it, so the whole text is compared.
        assertEquals("邮箱：zhangming@example.com",
                ((TextView) detail.findViewById(R.id.email_seekreport_details_tv)).getText().toString());
        assertEquals("已报道", ((TextView) detail.findViewById(R.id.stage_seekreport_details_btn)).getText().toString());
    }

    @Test
    public void requestCoverageForMyProject() {
        final SeekReportActivity form = Robolectric.buildActivity(SeekReportActivity.class).setup().get();
        final SingleChooseSpinner project = (SingleChooseSpinner) form.findViewById(R.id.seek_scs_show);
        // The spinner shows the first eligible project once the user's projects load.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return project.getContentText().toString().equals("智能物流平台");
            }
        });
        type(form, R.id.seek_name_et, "张明");
        // This email has no "@", so submitting shows the validation toast and leaves the form open
        // for a second try.
        type(form, R.id.seek_email_et, "zhangming.example.com");
        type(form, R.id.seek_phone_et, "13800000000");
        ((EditPromptText) form.findViewById(R.id.seek_character_et)).setText("我们的城配调度系统本月上线了新版本");
        clickAndAwait(form, R.id.seek_sumbit_btn);
        assertEquals("请输入正确的email", ShadowToast.getTextOfLatestToast());

        type(form, R.id.seek_email_et, "zhangming@example.com");
        clickAndAwait(form, R.id.seek_sumbit_btn);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The new request is stored with no "2", and Replies.find locates it by that field's
        // value.
        JsonObject request = Replies.find(StandIn.backend().state().table("reportages"), "no", "2");
        assertEquals("1", Replies.str(request, "projectId"));
        // A new request starts in the pending status shown by that name.
        assertEquals("审核中", Replies.str(request, "statusName"));
    }

    @Test
    public void requestCoverageForTheProjectPicked() {
        // Before the form opens, project 2 is marked as reviewed straight in the backend state, so
        // the spinner offers it as a second choice.
        Replies.find(StandIn.backend().state().table("projects"), "projectId", "2").addProperty("reviewResult", true);
        final SeekReportActivity form = Robolectric.buildActivity(SeekReportActivity.class).setup().get();
        final SingleChooseSpinner project = (SingleChooseSpinner) form.findViewById(R.id.seek_scs_show);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any content means the choices have loaded and the popup below has items.
                return project.getContentText().length() > 0;
            }
        });
        // Tapping the spinner's content view opens a ListPopupWindow, and performItemClick(1)
        // picks its second entry.
        project.findViewById(R.id.content_choose_spinner).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals("在线教育助手", project.getContentText().toString());
        type(form, R.id.seek_name_et, "张明");
        type(form, R.id.seek_email_et, "zhangming@example.com");
        type(form, R.id.seek_phone_et, "13800000000");
        ((EditPromptText) form.findViewById(R.id.seek_character_et)).setText("在线教育助手完成了第一批学校的试用");
        clickAndAwait(form, R.id.seek_sumbit_btn);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The stored request points at project 2, the one picked in the popup.
        assertEquals("2", Replies.str(Replies.find(StandIn.backend().state().table("reportages"), "no", "2"), "projectId"));
    }
}
