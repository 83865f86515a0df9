package com.galdefen.platform.contest;

import android.content.Intent;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ChinaIdeaIndexActivity;
import com.galdefen.platform.activity.ChinaIdeaProjectCreateAndParticipateActivity;
import com.galdefen.platform.activity.ChinaIdeaProjectPublishedFinishedActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.activity.RedPacketDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

import static com.galdefen.platform.contest.Screens.clickAndAwait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
    public void applyOpensTheEntryFormOnceOnly() {
        StandIn.logIn("13700000002");
        ChinaIdeaIndexActivity home = Robolectric.buildActivity(ChinaIdeaIndexActivity.class).setup().get();
        assertEquals(ChinaIdeaProjectCreateAndParticipateActivity.class.getName(),
                clickAndAwait(home, R.id.iv_apply).getComponent().getClassName());

        // 10001 entered in the seed
        StandIn.logIn("13800000000");
        home = Robolectric.buildActivity(ChinaIdeaIndexActivity.class).setup().get();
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
