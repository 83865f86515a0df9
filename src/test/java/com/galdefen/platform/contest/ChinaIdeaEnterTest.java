package com.galdefen.platform.contest;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ChinaIdeaIndexActivity;
import com.galdefen.platform.activity.ChinaIdeaMyProjectListActivity;
import com.galdefen.platform.activity.ChinaIdeaProjectCreateAndParticipateActivity;
import com.galdefen.platform.activity.ChinaIdeaProjectPublishedFinishedActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.activity.RedPacketDetailsActivity;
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

import standin.backend.BackendServer;
import standin.backend.Replies;

import static com.galdefen.platform.contest.Screens.awaitRows;
import static com.galdefen.platform.contest.Screens.clickAndAwait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * D4 entering the China Idea contest and D5 claiming the entry red packet.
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
        Intent form = clickAndAwait(home, R.id.iv_apply);
        assertEquals(ChinaIdeaProjectCreateAndParticipateActivity.class.getName(), form.getComponent().getClassName());
        ChinaIdeaProjectCreateAndParticipateActivity create =
                Robolectric.buildActivity(ChinaIdeaProjectCreateAndParticipateActivity.class, form).setup().get();
        clickAndAwait(create, R.id.btn_publish);
        assertEquals("项目logo不能为空", ShadowToast.getTextOfLatestToast());

        StandIn.settle(150);
        create.findViewById(R.id.Button_activity_china_idea_project_create_and_participate).performClick();
        final ChinaIdeaMyProjectListActivity mine = Robolectric.buildActivity(ChinaIdeaMyProjectListActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mine.fragment.getView() != null;
            }
        });
        RecyclerView projects = ((PullToRecyclerView) mine.fragment.getView()
                .findViewById(R.id.recyclerView_fragment_base_list)).recyclerView;
        awaitRows(projects, 1);
        projects.findViewHolderForAdapterPosition(0).itemView.performClick();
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
        assertEquals("3", Replies.str(entry, "regionId"));

        assertNull(clickAndAwait(home, R.id.iv_apply));
        assertEquals("您已报名参赛，不能重复报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redPacketOpensOnceTheRealNameHasPassed() {
        Intent finished = new Intent(RuntimeEnvironment.getApplication(), ChinaIdeaProjectPublishedFinishedActivity.class);
        finished.putExtra(ChinaIdeaProjectPublishedFinishedActivity.BUNDLE_KEY_REDBAG_ID, 7);
        finished.putExtra("isRedBag", true);
        StandIn.logIn("13800000000");
        ChinaIdeaProjectPublishedFinishedActivity screen =
                Robolectric.buildActivity(ChinaIdeaProjectPublishedFinishedActivity.class, finished).setup().get();
        Intent packet = clickAndAwait(screen, R.id.Button_activity_china_idea_project_published_finished_redpack);
        assertEquals(RedPacketDetailsActivity.class.getName(), packet.getComponent().getClassName());
        assertEquals(7, packet.getIntExtra("redbagID", 0));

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
