package com.galdefen.platform.projects;

import android.content.Intent;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ProjectStepActivity;
import com.galdefen.platform.activity.publish_project.*;
import com.galdefen.platform.customView.PublishProjectRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Before
    public void setUp() throws Exception {
        StandIn.restart();
        Projects.cacheDictionaries();
    }

    @Test
    public void sections() {
        StandIn.logIn("13800000000");
        final ProjectPublishActivity publish = Projects.open(ProjectPublishActivity.class, new Intent().putExtra("projectId", "1"));
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() { return StandIn.backend().callCount("/Project/Get") == 1; }
        });
        StandIn.settle(300);
        int[] rows = {R.id.base_describe_rl, R.id.project_describe_rl, R.id.history_financing_rl, R.id.plan_financing_rl, R.id.core_member_rl, R.id.operation_data_rl, R.id.project_course_rl, R.id.upload_bp_rl};
        Class[] screens = {ProjectMessageActivity.class, ProjectDescribeActivity.class, HistoryFinanceActivity.class, PlanFinanceActivity.class, CoreMemberActivity.class, OperateDataActivity.class, ProjectStepActivity.class, UploadBPActivity.class};
        for (int i = 0; i < rows.length; i++) {
            try {
                Projects.click(publish, rows[i]);
                Projects.openNext(publish, screens[i]);
                System.out.println("SCRATCH OK " + screens[i].getSimpleName());
            } catch (Throwable t) {
                System.out.println("SCRATCH FAIL " + screens[i].getSimpleName());
                t.printStackTrace(System.out);
            }
        }
    }
}
