/*
 * Opens each section editor of project 1's publish checklist as the checklist itself starts it,
 * then drives the editor and its sub-screens. Each test checks both the on-screen list and the
 * project stored by the BackendServer. openSection loads the checklist, clicks a row and opens the
 * started section, and returnResult replays a finished screen's result into the screen that
 * started it. Lists are read through Projects.rows, which lays a RecyclerView out at 480 by 1600
 * so that its row views exist to be clicked. After saving, assertions go through stored(), which
 * returns a named array of the first projects row.
 */
package com.galdefen.platform.projects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.media.Pick;
import com.galdefen.platform.media.PickImagesTest;
import com.galdefen.platform.activity.PickOrTakeImageActivity;
import com.galdefen.platform.activity.ProjectStepActivity;
import com.galdefen.platform.activity.ProjectStepAddActivity;
import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.library.ui.EditTextActivity;
import com.galdefen.platform.activity.publish_project.AddCoreMemberActivity;
import com.galdefen.platform.activity.publish_project.AddHistoryFinanceActivity;
import com.galdefen.platform.activity.publish_project.AddOperateDataActivity;
import com.galdefen.platform.activity.publish_project.CoreMemberActivity;
import com.galdefen.platform.activity.publish_project.OperateDataActivity;
import com.galdefen.platform.activity.publish_project.ProjectDescribeActivity;
import com.galdefen.platform.activity.publish_project.HistoryFinanceActivity;
import com.galdefen.platform.activity.publish_project.ProjectPublishActivity;
import com.galdefen.platform.activity.publish_project.SearchMechanismActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.MediaPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The section screens the publish checklist opens, each with the intent the checklist builds. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSectionsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.restart();
        Projects.cacheDictionaries();
        // Every test here edits project 1, which this login is allowed to open for editing.
        StandIn.logIn("13800000000");
    }

    /** The checklist of project 1, loaded, with the section of row opened. */
    private <A extends android.app.Activity> A openSection(int row, Class<A> section) {
        // The row click needs the loaded project, so the wait below must pass before the click.
        final ProjectPublishActivity publish = Projects.open(ProjectPublishActivity.class,
                new Intent().putExtra("projectId", "1"));
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Project/Get") > 0;
            }
        });
        Projects.click(publish, row);
        // openNext fails the test unless the row click started the expected section class.
        return Projects.openNext(publish, section);
    }

    private JsonArray stored(String list) {
        // Always reads the first projects row, which these tests treat as project 1.
        return backend.state().table("projects").get(0).getAsJsonObject().getAsJsonArray(list);
    }

    /** Returns the finished screen's result to the screen that started it. */
    private static void returnResult(android.app.Activity to, android.app.Activity from) {
        // getNextStartedActivityForResult takes the last intent started for result off the
        // receiver's queue, so each call consumes one started screen; if nothing was started for
        // result it yields null and the call fails.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // The fixed settle lets the receiver's result handling, such as a reload or an upload,
        // progress before any assertion.
        StandIn.settle(150);
    }

    @Test
    public void aFinancingRoundIsAddedWithAnOrganisationFoundAndOneCreated() {
        HistoryFinanceActivity history = openSection(R.id.history_financing_rl, HistoryFinanceActivity.class);
        final RecyclerView list = ((PullToRecyclerView) history.findViewById(R.id.finance_show_rv)).recyclerView;
        // The project starts with one financing round.
        assertEquals(1, list.getAdapter().getItemCount());
        Projects.click(history, R.id.submit_history_finance_btn);
        AddHistoryFinanceActivity add = Projects.openNext(history, AddHistoryFinanceActivity.class);
        Projects.click(add, R.id.addhistory_time_rl);
        // Opens the date popup and confirms it with its OK button, keeping the date the picker
        // shows.
        Projects.clickInPopup(R.id.city_ok12);
        // Position 3 of the stage spinner is expected to be saved as stageId "4".
        Projects.choose(add.findViewById(R.id.addhistory_scs_show), 3);
        ((EditText) add.findViewById(R.id.addhistory_money_ed)).setText("2000万元");

        Projects.click(add, R.id.addhistory_jigou_rl);
        final SearchMechanismActivity search = Projects.openNext(add, SearchMechanismActivity.class);
        ((EditText) search.findViewById(R.id.search_show_et)).setText("红杉");
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.searh_lv_show);
        // Search results arrive asynchronously, and the adapter may still be null before the first
        // reply, so both checks are needed.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.getAdapter() != null && found.getAdapter().getItemCount() == 1;
            }
        });
        // Clicking the only hit adds that organisation to the selection.
        Projects.rows(found).getChildAt(0).performClick();
        ((EditText) search.findViewById(R.id.search_show_et)).setText("新锐资本");
        // A name with no match makes the add button visible; clicking it creates the organisation,
        // and the button going away marks that the creation reply came back.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.add_show_btn).getVisibility() == View.VISIBLE;
            }
        });
        Projects.click(search, R.id.add_show_btn);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.add_show_btn).getVisibility() == View.GONE;
            }
        });
        // Saving the search hands both organisations back, and the add screen shows their names
        // joined with " | " in the order chosen.
        shadowOf(search).clickMenuItem(R.id.menu_save);
        returnResult(add, search);
        assertEquals("红杉中国 | 新锐资本", ((TextView) add.findViewById(R.id.addhistory_jigou_tv)).getText().toString());

        shadowOf(add).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("添加成功");
        returnResult(history, add);
        // The history list gains the new round as its second row.
        assertEquals(2, list.getAdapter().getItemCount());
        JsonObject round = stored("projectFinancingHistories").get(1).getAsJsonObject();
        // The unit suffix typed after the amount is absent from the stored money value.
        assertEquals("2000", round.get("money").getAsString());
        assertEquals("4", round.get("stageId").getAsString());
        // The created organisation is stored second, after the one found by search.
        assertEquals("新锐资本", round.getAsJsonArray("orgs").get(1).getAsJsonObject().get("shortName").getAsString());
    }

    @Test
    public void aCoreMemberIsAddedWithAPhotoEditedAndDeleted() {
        CoreMemberActivity members = openSection(R.id.core_member_rl, CoreMemberActivity.class);
        RecyclerView list = ((PullToRecyclerView) members.findViewById(R.id.show_project_core_re)).recyclerView;
        Projects.click(members, R.id.submit_project_core_btn);
        AddCoreMemberActivity add = Projects.openNext(members, AddCoreMemberActivity.class);
        ((EditText) add.findViewById(R.id.addcore_name_et)).setText("李娜");
        ((EditText) add.findViewById(R.id.addcore_post_et)).setText("COO");
        ((EditText) add.findViewById(R.id.addcore_synopsis_et)).setText("负责运营");
        // Pick.fromGallery starts from the avatar view, and the app then asks for a crop; that
        // crop's result is supplied by hand as a 20 by 20 bitmap in the data extra.
        Pick.fromGallery(add, add.findViewById(R.id.addcore_head_riv), Pick.png(Color.GREEN));
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // The cropped picture is uploaded before saving, and the wait passes once the uploads
        // table holds one file.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state().table("uploads").size() == 1;
            }
        });
        // The extra settle lets the upload reply, which yields the avatar URL, be applied before
        // the save.
        StandIn.settle(300);
        shadowOf(add).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("添加成功");
        returnResult(members, add);
        assertEquals(2, list.getAdapter().getItemCount());
        String key = backend.state().table("uploads").get(0).getAsJsonObject().get("key").getAsString();
        // The stored avatar is the URL MediaPaths builds from the upload key, and the new member
        // is stored second, after the existing one.
        assertEquals(MediaPaths.url(backend, key), stored("projectMembers").get(1).getAsJsonObject().get("avatar").getAsString());

        // Tapping a row reopens the add screen in edit mode, prefilled from that member.
        Projects.rows(list).getChildAt(0).performClick();
        AddCoreMemberActivity edit = Projects.openNext(members, AddCoreMemberActivity.class);
        assertEquals("CEO", ((EditText) edit.findViewById(R.id.addcore_post_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.addcore_post_et)).setText("CEO 兼 CTO");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("更新成功");
        returnResult(members, edit);
        // Editing changes the first member in place rather than adding one.
        assertEquals("CEO 兼 CTO", stored("projectMembers").get(0).getAsJsonObject().get("title").getAsString());

        // A long press opens a dialog whose neutral button deletes the row; afterwards only the
        // member added above remains, now first.
        Projects.rows(list).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Projects.awaitToast("删除成功");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李娜", stored("projectMembers").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void operatingDataIsChosenFilledInAndSaved() {
        OperateDataActivity data = openSection(R.id.operation_data_rl, OperateDataActivity.class);
        LinearLayout categories = (LinearLayout) data.findViewById(R.id.datasLinearLayout_project_operate_data);
        // The project starts with a single data category.
        assertEquals(1, categories.getChildCount());
        assertEquals("用户数据", ((TextView) categories.getChildAt(0).findViewById(R.id.titleTextView_galdefen_title)).getText().toString());
        Projects.click(data, R.id.submit_operate_btn);
        AddOperateDataActivity choose = Projects.openNext(data, AddOperateDataActivity.class);
        LinearLayout options = (LinearLayout) choose.findViewById(R.id.datasLinearLayout_activity_add_operate_data);
        // The chooser offers three categories, and ticking the first checkbox inside the third one
        // selects it.
        assertEquals(3, options.getChildCount());
        ((CheckBox) ((ViewGroup) options.getChildAt(2).findViewById(R.id.options_choose_spinner)).getChildAt(0)).setChecked(true);
        Projects.click(choose, R.id.submit_addoperate_btn);
        returnResult(data, choose);
        // Confirming adds the chosen category, giving two blocks.
        assertEquals(2, categories.getChildCount());

        ((ViewGroup) categories.getChildAt(1)).getChildAt(1).performClick();
        EditTextActivity<?> edit = Projects.openNext(data, EditTextActivity.class);
        assertEquals("月营业收入", edit.getTitle().toString());
        ((EditText) edit.findViewById(R.id.edit_text_noExtend_activity_edit_text)).setText("80万");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // The typed value comes back through the editor's result and is held in the section until
        // the section's own save.
        returnResult(data, edit);
        shadowOf(data).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("保存成功");
        JsonArray saved = stored("projectMarketData");
        assertEquals(2, saved.size());
        // The existing category keeps its stored value, and the new one follows it with the typed
        // text stored as entered.
        assertEquals("12000", saved.get(0).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("dataValue").getAsString());
        assertEquals("80万", saved.get(1).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("dataValue").getAsString());
    }

    @Test
    public void theDescriptionIsSavedWithANewPhotoBesideTheOneItHad() {
        ProjectDescribeActivity describe = openSection(R.id.project_describe_rl, ProjectDescribeActivity.class);
        RecyclerView images = Projects.rows((RecyclerView) describe.findViewById(R.id.project_pic_recycleView));
        // The last cell of the picture list is the add cell, and its picture view opens the
        // picker.
        images.getChildAt(images.getChildCount() - 1).findViewById(R.id.project_pic).performClick();
        PickOrTakeImageActivity pick = Projects.openNext(describe, PickOrTakeImageActivity.class);
        Projects.click(pick, R.id.take_btn_activity_pick_or_take_image);
        // The camera result is supplied by hand as a 40 by 30 bitmap.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        returnResult(describe, pick);
        // Three cells are the existing picture, the taken one and the add cell; the saved array
        // below holds just the two pictures.
        assertEquals(3, images.getAdapter().getItemCount());
        ((EditText) describe.findViewById(R.id.et_describe_content)).setText("城市即时配送的智能调度。");
        shadowOf(describe).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("项目描述保存成功");
        JsonObject project = backend.state().table("projects").get(0).getAsJsonObject();
        assertEquals("城市即时配送的智能调度。", project.get("description").getAsString());
        JsonArray saved = project.getAsJsonArray("projectImages");
        // The existing picture keeps first place, and the taken one, once uploaded, follows it.
        assertEquals("http://img.example/logistics-1.jpg", saved.get(0).getAsString());
        assertEquals(MediaPaths.url(backend, backend.state().table("uploads").get(0).getAsJsonObject().get("key").getAsString()),
                saved.get(1).getAsString());
    }

    /** Pictures picked together are stored in the order picked, though the larger one takes longer to upload. */
    @Test
    public void picturesPickedTogetherAreStoredInTheOrderPicked() throws IOException {
        // The large file is a valid PNG followed by 500 KiB of zero bytes, which puts it well over
        // the 100 KiB split used below; the small file is the PNG alone.
        File large = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.png");
        FileOutputStream out = new FileOutputStream(large);
        out.write(Pick.png(Color.RED));
        out.write(new byte[500 * 1024]);
        out.close();
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png");
        out = new FileOutputStream(small);
        out.write(Pick.png(Color.BLUE));
        out.close();
        // The picker's gallery reads these two paths through the content provider registered for
        // the MediaStore authority, with the large file first.
        PickImagesTest.MediaStoreImages.rows = new String[]{large.getPath(), small.getPath()};
        Robolectric.setupContentProvider(PickImagesTest.MediaStoreImages.class, MediaStore.AUTHORITY);

        ProjectDescribeActivity describe = openSection(R.id.project_describe_rl, ProjectDescribeActivity.class);
        RecyclerView images = Projects.rows((RecyclerView) describe.findViewById(R.id.project_pic_recycleView));
        images.getChildAt(images.getChildCount() - 1).findViewById(R.id.project_pic).performClick();
        PickOrTakeImageActivity pick = Projects.openNext(describe, PickOrTakeImageActivity.class);
        GridView grid = (GridView) pick.findViewById(R.id.grid_activity_pick_or_take_image);
        // Picks the large file and then the small one, in that order.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        Projects.click(pick, R.id.ok_btn_activity_pick_or_take_image);
        returnResult(describe, pick);
        ((EditText) describe.findViewById(R.id.et_describe_content)).setText("城市即时配送的智能调度。");
        shadowOf(describe).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("项目描述保存成功");
        JsonArray saved = backend.state().table("projects").get(0).getAsJsonObject().getAsJsonArray("projectImages");
        // The three entries are one existing picture plus the two picked.
        assertEquals(3, saved.size());
        for (JsonElement upload : backend.state().table("uploads")) {
            JsonObject file = upload.getAsJsonObject();
            // Each upload is placed by its size: the large file, picked first, must be at index 1
            // and the small one at index 2, whichever upload finished first. For example, a
            // fileSize of 512000 or more is over 102400, so that upload maps to index 1.
            int at = file.get("fileSize").getAsInt() > 100 * 1024 ? 1 : 2;
            assertEquals(MediaPaths.url(backend, file.get("key").getAsString()), saved.get(at).getAsString());
        }
    }

    @Test
    public void aMilestoneIsAddedAndADeletedOneIsGoneFromTheList() {
        final ProjectStepActivity steps = openSection(R.id.project_course_rl, ProjectStepActivity.class);
        final RecyclerView list = (RecyclerView) steps.findViewById(R.id.stepsRecyclerView_activity_project_step);
        // The project starts with two milestones.
        assertEquals(2, list.getAdapter().getItemCount());

        Projects.click(steps, R.id.addStepsButton_activity_project_step);
        ProjectStepAddActivity add = Projects.openNext(steps, ProjectStepAddActivity.class);
        Projects.click(add, R.id.project_step_add_time_rl);
        // Confirms the date popup with the date it shows.
        Projects.clickInPopup(R.id.city_ok12);
        ((EditText) add.findViewById(R.id.content_project_step_add_et)).setText("完成A轮融资");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("添加成功");
        returnResult(steps, add);
        assertEquals(3, list.getAdapter().getItemCount());

        // A long press on the first row and then the neutral button deletes that milestone.
        Projects.rows(list).getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Projects.awaitToast("删除成功");
        // The list is laid out again so that its row views reflect the deletion before the first
        // row's text is read.
        Projects.rows(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("产品上线", ((TextView) list.getChildAt(0).findViewById(R.id.content_step_tv)).getText().toString());
        assertEquals(2, stored("projectSteps").size());
        // The new milestone is kept and stored after the one left from the start.
        assertEquals("完成A轮融资", stored("projectSteps").get(1).getAsJsonObject().get("event").getAsString());
    }
}
