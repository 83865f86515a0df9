/*
 * Runs the expert and the niuren centre through one shared routine, logged in as the same account
 * after StandIn.restart. The routine waits for the subject list, switches the title popup to
 * received orders and opens the first order, then opens settings and the meeting time screen. It
 * saves a new meeting time and checks it in the role's backend table. The two tests differ only in
 * the screen classes, view ids, table name and expected old time passed in.
 */
package com.galdefen.platform.expert;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ExpertIndexActivity;
import com.galdefen.platform.activity.ExpertMeetingTimeActivity;
import com.galdefen.platform.activity.ExpertSettingActivity;
import com.galdefen.platform.activity.NiurenIndexActivity;
import com.galdefen.platform.activity.NiurenMeetingTimeActivity;
import com.galdefen.platform.activity.NiurenSettingActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;
import com.galdefen.platform.fragment.ExpertIndexOrderFragment;
import com.galdefen.platform.fragment.ExpertIndexSubjectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expert and niuren centres: my subjects, received orders, settings and meeting times. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

    /**
     * Kept from setUp so centre can read the role's table after saving.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        // Both roles' centres are opened with this one login, so this account must hold both an
        // expert and a niuren profile.
        StandIn.logIn("13800000000");
    }

    /** Runs the centre of one role: lists, the order row, settings, and a new meeting time saved. */
    private void centre(Class<? extends ExpertIndexActivity> index, Class<? extends Activity> setting, int timeLayout,
                        int timeText, Class<? extends Activity> meetingTime, final String people, String oldTime) {
        ExpertIndexActivity activity = Robolectric.buildActivity(index).setup().get();
        // The first subject list of the centre must show two rows.
        Screens.awaitRows(Screens.lists(activity, ExpertIndexSubjectFragment.class).get(0), 2);

        activity.findViewById(R.id.title_layout_tool_bar_expert).performClick();
        ListView menu = Screens.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class);
        // Item 1 of the title popup switches the centre to received orders; the item view comes
        // from the menu's own adapter, and 1 is given as both position and id.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        ExpertIndexOrderFragment orders = Screens.lists(activity, ExpertIndexOrderFragment.class).get(0);
        Screens.awaitRows(orders, 1);
        Screens.clickRow(orders, 0);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isSeller", false));
        // The first received order opens on the seller side, at step 8.
        assertEquals(8, order.getIntExtra("step", 0));

        shadowOf(activity).clickMenuItem(R.id.menu_nav_setting);
        assertEquals(setting.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        final Activity settings = Robolectric.buildActivity(setting).setup().get();
        // Waits until settings show the stored time, so the data has loaded before the row is
        // clicked.
        awaitText(settings, timeText, oldTime);
        StandIn.settle(150);
        settings.findViewById(timeLayout).performClick();
        assertEquals(meetingTime.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        final Activity time = Robolectric.buildActivity(meetingTime).setup().get();
        // The new time is typed only after the old one has loaded, so the loaded value cannot
        // replace it.
        awaitText(time, R.id.meetingTime_edit_activity_expert_meeting_time, oldTime);
        ((EditText) time.findViewById(R.id.meetingTime_edit_activity_expert_meeting_time)).setText("每周三下午");
        StandIn.settle(150);
        time.findViewById(R.id.post_button_activity_expert_meeting_time_setting).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return time.isFinishing();
            }
        });
        // The first row of the role's table must hold the new meeting time once the screen has
        // finished.
        assertEquals("每周三下午", backend.state().table(people).get(0).getAsJsonObject().get("meetingTimeDesc").getAsString());
    }

    /**
     * Reads the view as a TextView, which also covers EditText since EditText extends TextView.
     */
    private static void awaitText(final Activity activity, final int id, final String text) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    @Test
    public void expertCentre() {
        // Expert role: settings, meeting time screen and the "experts" table.
        centre(ExpertIndexActivity.class, ExpertSettingActivity.class, R.id.time_layout_activity_expert_setting,
                R.id.time_text_item_2_activity_expert_setting, ExpertMeetingTimeActivity.class, "experts", "工作日晚上 19:00-21:00");
    }

    @Test
    public void niurenCentre() {
        // Niuren role: the same walk with the niuren screens, view ids and the "niuren" table.
        centre(NiurenIndexActivity.class, NiurenSettingActivity.class, R.id.time_layout_activity_niuren_setting,
                R.id.time_text_item_2_activity_niuren_setting, NiurenMeetingTimeActivity.class, "niuren", "周六上午");
    }
}
