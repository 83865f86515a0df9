/*
 * Robolectric tests of the China Idea contest: entering with a project picked from the user's
 * list, creating a project with logo and video before publishing, and opening the entry red
 * packet. Screens.clickAndAwait clicks a view and returns the intent that was started, which is
 * null when none was, as the repeat-entry check shows. Form fields are filled by answering the
 * editor, city and media intents each screen starts for a result. The results are checked in the
 * backend's chinaIdeaEntries, projects, uploads and redbags tables.
 */
package com.galdefen.platform.contest;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ChinaIdeaIndexActivity;
import com.galdefen.platform.activity.ChinaIdeaMyProjectListActivity;
import com.galdefen.platform.activity.ChinaIdeaProjectCreateAndParticipateActivity;
import com.galdefen.platform.activity.ChinaIdeaProjectPublishedFinishedActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.activity.RedPacketDetailsActivity;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.ProvinceBean;
import com.galdefen.platform.media.Pick;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static com.galdefen.platform.contest.Screens.awaitRows;
import static com.galdefen.platform.contest.Screens.clickAndAwait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering the China Idea contest and claiming the entry red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaIdeaEnterTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    @Test
    public void enterWithAnExistingProjectOnceOnly() {
        StandIn.logIn("13700000002");
        ChinaIdeaIndexActivity home = Robolectric.buildActivity(ChinaIdeaIndexActivity.class).setup().get();
        // The apply button leads to the create-and-enter form while the user has not entered yet.
        Intent form = clickAndAwait(home, R.id.iv_apply);
        assertEquals(ChinaIdeaProjectCreateAndParticipateActivity.class.getName(), form.getComponent().getClassName());
        ChinaIdeaProjectCreateAndParticipateActivity create =
                Robolectric.buildActivity(ChinaIdeaProjectCreateAndParticipateActivity.class, form).setup().get();
        // Publishing an empty form is refused on the screen with a toast about the missing logo.
        clickAndAwait(create, R.id.btn_publish);
        assertEquals("项目logo不能为空", ShadowToast.getTextOfLatestToast());

        StandIn.settle(150);
        // This button opens the user's own project list, which is used to enter with an existing
        // project.
        create.findViewById(R.id.Button_activity_china_idea_project_create_and_participate).performClick();
        final ChinaIdeaMyProjectListActivity mine = Robolectric.buildActivity(ChinaIdeaMyProjectListActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list's fragment has no view right after setup, so the test waits for it
                // before searching for rows.
                return mine.fragment.getView() != null;
            }
        });
        // The list view is a PullToRecyclerView; the real RecyclerView sits in its recyclerView
        // field.
        RecyclerView projects = ((PullToRecyclerView) mine.fragment.getView()
                .findViewById(R.id.recyclerView_fragment_base_list)).recyclerView;
        awaitRows(projects, 1);
        projects.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The participate item is sent straight to onOptionsItemSelected through a RoboMenuItem,
        // after the first project has been selected.
        mine.onOptionsItemSelected(new RoboMenuItem(R.id.menu_participate));
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mine.isFinishing();
            }
        });
        assertEquals("参赛报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ChinaIdeaProjectPublishedFinishedActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // project 3 is in Shenzhen: the South China region
        JsonObject entry = Replies.find(backend.state().table("chinaIdeaEntries"), "uid", "10003");
        assertEquals("3", Replies.str(entry, "projectId"));
        // regionId is set from the project's city, so it is "3" here.
        assertEquals("3", Replies.str(entry, "regionId"));

        // A second apply starts no screen, so clickAndAwait returns null and a toast explains the
        // refusal.
        assertNull(clickAndAwait(home, R.id.iv_apply));
        assertEquals("您已报名参赛，不能重复报名", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the editor that a tap on the text field of form opened with text. */
    private static void edit(Activity form, int field, String text) {
        // The field tap starts an editor for a result; the answer puts the text under the
        // "resultStr" extra.
        form.findViewById(field).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("resultStr", text));
    }

    @Test
    public void createAProjectWithLogoAndVideoAndEnterIt() throws Exception {
        StandIn.logIn("13700000002");
        // The industry dictionary must be cached before the form is built so the category spinner
        // has entries.
        StandIn.cacheDictionary(DatadictIndustryCategoryListItemBean.class, "IndustryCategory");
        final ChinaIdeaProjectCreateAndParticipateActivity form =
                Robolectric.buildActivity(ChinaIdeaProjectCreateAndParticipateActivity.class).setup().get();
        edit(form, R.id.GaldefenEditTextInfo_activity_china_idea_project_create_and_participate_project_name, "家庭理财助手");
        edit(form, R.id.GaldefenEditTextInfo_activity_china_idea_project_create_and_participate_oneword_desc, "帮家庭管好每一分钱");
        edit(form, R.id.GaldefenEditTextInfo_activity_china_idea_project_create_and_participate_project_desc, "自动记账并给出理财建议");
        form.findViewById(R.id.SingleChooseSpinner_category).findViewById(R.id.content_choose_spinner).performClick();
        // Popup position 4 is stored as industryCategoryId "5", as checked below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(4);
        StandIn.settle(150);
        form.findViewById(R.id.rl_city).performClick();
        Gson gson = new Gson();
        // The city result carries beans built from the backend's dictionaries, city 330100 in
        // province 330000; regionId "2" below follows from this city.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("city", gson.fromJson(Replies.find(backend.state().dict("City"), "cityId", "330100"), CityBean.class))
                .putExtra("province", gson.fromJson(Replies.find(backend.state().dict("Province"), "provinceId", "330000"), ProvinceBean.class)));

        // the logo from the gallery through the crop step, the video from a file; both uploaded
        Pick.fromGallery(form, form.findViewById(R.id.ImageView_activity_china_idea_project_create_and_participate), Pick.png(Color.RED));
        // The crop step's result is a 20x20 bitmap in the "data" extra, which becomes the uploaded
        // logo.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // Audio, storage and camera permissions are granted first so the video chooser opens
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent chooser = Pick.open(form, form.findViewById(R.id.rl_video), R.id.item_popupwindows_photo).intent;
        File video = File.createTempFile("pitch", ".mp4");
        // 2048 zero bytes make the file non-empty for the upload.
        Files.write(video.toPath(), new byte[2048]);
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        final TextView videoState = (TextView) form.findViewById(R.id.tv_video_ispublished);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs both the "uploaded" label and two upload rows, one for the logo
                // and one for the video.
                return "已上传".contentEquals(videoState.getText()) && backend.state().table("uploads").size() == 2;
            }
        });

        Intent finished = clickAndAwait(form, R.id.btn_publish);
        assertEquals(ChinaIdeaProjectPublishedFinishedActivity.class.getName(), finished.getComponent().getClassName());
        // A project created here brings a red packet, shown by isRedBag and the redbag id extra.
        assertTrue(finished.getBooleanExtra("isRedBag", false));
        JsonObject project = Replies.find(backend.state().table("projects"), "projectName", "家庭理财助手");
        assertEquals("10003", Replies.str(project, "uid"));
        assertEquals("5", Replies.str(project, "industryCategoryId"));
        assertEquals("2", Replies.str(Replies.find(backend.state().table("chinaIdeaEntries"), "projectId",
                Replies.str(project, "projectId")), "regionId"));
        JsonObject redbag = Replies.find(backend.state().table("redbags"), "redbagID",
                String.valueOf(finished.getIntExtra(ChinaIdeaProjectPublishedFinishedActivity.BUNDLE_KEY_REDBAG_ID, 0)));
        assertEquals("10003", Replies.str(redbag, "uid"));
    }

    @Test
    public void redPacketOpensOnceTheRealNameHasPassed() {
        Intent finished = new Intent(RuntimeEnvironment.getApplication(), ChinaIdeaProjectPublishedFinishedActivity.class);
        // Redbag 501 is used as given; the test does not create it.
        finished.putExtra(ChinaIdeaProjectPublishedFinishedActivity.BUNDLE_KEY_REDBAG_ID, 501);
        finished.putExtra("isRedBag", true);
        // For this user the button opens the red packet details with the same redbagID.
        StandIn.logIn("13800000000");
        ChinaIdeaProjectPublishedFinishedActivity screen =
                Robolectric.buildActivity(ChinaIdeaProjectPublishedFinishedActivity.class, finished).setup().get();
        Intent packet = clickAndAwait(screen, R.id.Button_activity_china_idea_project_published_finished_redpack);
        assertEquals(RedPacketDetailsActivity.class.getName(), packet.getComponent().getClassName());
        assertEquals(501, packet.getIntExtra("redbagID", 0));

        // For this user the same tap opens personal details with a toast asking for real-name
        // verification.
        StandIn.logIn("13900000001");
        screen = Robolectric.buildActivity(ChinaIdeaProjectPublishedFinishedActivity.class, finished).setup().get();
        Intent details = clickAndAwait(screen, R.id.Button_activity_china_idea_project_published_finished_redpack);
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("请完善个人信息并进行实名认证", ShadowToast.getTextOfLatestToast());

        // entering with an existing project brings no red packet
        screen = Robolectric.buildActivity(ChinaIdeaProjectPublishedFinishedActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.Button_activity_china_idea_project_published_finished_redpack).getVisibility());
    }
}
