package com.galdefen.platform.expert;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** E2: an expert's detail screen as the expert list opens it: follow, chat, report and book a subject. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDetailTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    @Test
    public void followChatReportAndBook() {
        StandIn.logIn("13700000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class);
        intent.putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, "/expert_detail.html");
        intent.putExtra(BaseDetailActivity.EXTRA_KEY_ID, "10001");
        final ExpertDetailActivity activity = Robolectric.buildActivity(ExpertDetailActivity.class, intent).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Expert/Detail/App") == 1 && !backend.calls().isEmpty();
            }
        });
        StandIn.settle(300);

        shadowOf(activity).clickMenuItem(R.id.menu_nav_collect);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state().table("focus").size() == 1;
            }
        });

        StandIn.settle(150);
        activity.findViewById(R.id.button_detail_one).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im10001", chat.getStringExtra("imId"));

        shadowOf(activity).clickMenuItem(R.id.men_iconfont_jubao);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("targetType", 0));

        StandIn.settle(150);
        activity.findViewById(R.id.button_detail_two).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.recycler_view_bottom_layout_activity_expert_detail);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        popup.getContentView().findViewById(R.id.ok_but_bottom_layout_activity_expert_detail).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectOrderActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("S2-1", book.getStringExtra("snapshotNo"));
        assertEquals(2048, book.getIntExtra("step", 0));
    }
}
