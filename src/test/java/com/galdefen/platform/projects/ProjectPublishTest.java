/*
 * Tests the publish checklist screen, which loads a project through /Project/Get from the
 * projectId extra and shows a filled or unfilled mark on each section row. openPublish opens it
 * and waits for that first load. A section opened from a row is edited and saved, then passed to
 * returnTo, which replays the section's result into the checklist and waits for the reload it
 * triggers. Submission is checked for a complete project, which finishes the checklist and flags
 * the stored project for review. It is also checked for an incomplete one, which is refused with a
 * toast naming the missing sections.
 */
package com.galdefen.platform.projects;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.activity.publish_project.PlanFinanceActivity;
import com.galdefen.platform.activity.publish_project.ProjectMessageActivity;
import com.galdefen.platform.activity.publish_project.ProjectPublishActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish checklist (opened from My projects with the row's projectId), its sections and the submission. */
@RunWith(RobolectricTestRunner.class)
public class ProjectPublishTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.restart();
        // Section editors read the financing stage, money unit, industry and market data
        // dictionaries, so they are cached before any screen opens.
        Projects.cacheDictionaries();
    }

    private ProjectPublishActivity openPublish(String projectId) {
        final ProjectPublishActivity publish = Projects.open(ProjectPublishActivity.class,
                new Intent().putExtra("projectId", projectId));
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check is for at least one /Project/Get call rather than exactly one, because
                // returning from a section reloads the project again.
                return backend.callCount("/Project/Get") > 0;
            }
        });
        return publish;
    }

    private static String mark(Activity publish, int row) {
        // Reads the text of the describe_state view inside a checklist row; the row id selects
        // which section's mark is read.
        return ((TextView) publish.findViewById(row).findViewById(R.id.describe_state)).getText().toString();
    }

    /** Hands a finished section's result back to the checklist, which reloads the project. */
    private void returnTo(ProjectPublishActivity publish, Activity section) {
        // The call count is taken before the result is delivered, so the wait below passes only on
        // a new reload and not on the initial load.
        final int gets = backend.callCount("/Project/Get");
        // The section must have finished, with its result set, before that result can be replayed.
        assertTrue(section.isFinishing());
        // Pairs the checklist's last for-result intent with the section's result code and data, as
        // the framework does when the section closes.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                shadowOf(section).getResultCode(), shadowOf(section).getResultIntent());
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Project/Get") > gets;
            }
        });
    }

    @Test
    public void editTheBaseInfoAndSubmitForReview() {
        StandIn.logIn("13800000000");
        ProjectPublishActivity publish = openPublish("1");
        assertEquals("已填写", mark(publish, R.id.base_describe_rl));
        Projects.click(publish, R.id.base_describe_rl);
        ProjectMessageActivity message = Projects.openNext(publish, ProjectMessageActivity.class);
        assertEquals("智能物流平台", ((EditText) message.findViewById(R.id.project_name_ed)).getText().toString());
        ((EditText) message.findViewById(R.id.project_name_ed)).setText("智能物流云");
        shadowOf(message).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("保存成功");
        returnTo(publish, message);

        shadowOf(publish).clickMenuItem(R.id.menu_preview);
        Intent preview = shadowOf(publish).getNextStartedActivity();
        assertEquals(GaldefenWebActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is built from the project id plus an editable flag, and the title comes
        // from the reloaded project, so it shows the name saved just before.
        assertTrue(preview.getStringExtra("url").endsWith("/project_detail.html?id=1&editable=true"));
        assertEquals("智能物流云", preview.getStringExtra("title"));

        Projects.click(publish, R.id.submitted_layout);
        Projects.awaitToast("提交成功，请等待审核");
        assertTrue(publish.isFinishing());
        JsonObject project = backend.state().table("projects").get(0).getAsJsonObject();
        assertEquals("智能物流云", project.get("projectName").getAsString());
        // After submission the stored project has apply set and review still unset.
        assertTrue(project.get("apply").getAsBoolean());
        assertFalse(project.get("review").getAsBoolean());
    }

    @Test
    public void aSavedSectionShowsAsDoneAndAnIncompleteProjectIsRefused() {
        StandIn.logIn("13800000000");
        ProjectPublishActivity publish = openPublish("2");
        assertEquals("未填写", mark(publish, R.id.plan_financing_rl));
        Projects.click(publish, R.id.plan_financing_rl);
        PlanFinanceActivity plan = Projects.openNext(publish, PlanFinanceActivity.class);
        ((EditText) plan.findViewById(R.id.money_project_plan_scs)).setText("800");
        shadowOf(plan).clickMenuItem(R.id.menu_save);
        Projects.awaitToast("添加成功");
        returnTo(publish, plan);
        // The mark is refreshed only after the reload reply arrives, so the test settles briefly
        // before reading it.
        StandIn.settle(100);
        assertEquals("已填写", mark(publish, R.id.plan_financing_rl));

        Projects.click(publish, R.id.submitted_layout);
        // Project 2 still lacks two sections after the financing plan is saved; the refusal toast
        // lists both and the checklist stays open.
        Projects.awaitToast("项目信息不完整，请先完善：项目描述、核心成员");
        assertFalse(publish.isFinishing());
    }

    @Test
    public void anotherUsersProjectDoesNotOpenForEditing() {
        StandIn.logIn("13700000002");
        ProjectPublishActivity publish = openPublish("1");
        // With another user logged in, the load of project 1 fails and the screen shows its
        // failure layout instead of the section rows; the fixed settle gives that reply time to
        // arrive.
        StandIn.settle(200);
        assertNotNull(publish.findViewById(R.id.mSwipeRefreshLayout_fail));
        assertNull(publish.findViewById(R.id.base_describe_rl));
    }
}
