/*
 * Exercises the settings screen while logged in as the user whose record is 10002: the
 * notification switches, the feedback form, and logging out. setUp restarts the backend, logs in
 * and opens SettingActivity, so every test starts from a logged-in settings screen. Results are
 * checked in the backend's user record, in its feedbacks table, and in LoginInfo.
 */
package com.galdefen.platform.account;

import android.content.Intent;
import android.widget.ToggleButton;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ReportProblemActivity;
import com.galdefen.platform.activity.SettingActivity;
import com.galdefen.platform.info.LoginInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

import static com.galdefen.platform.account.Forms.tapForToast;
import static com.galdefen.platform.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer backend;
    private SettingActivity settings;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        StandIn.logIn("13900000001");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void notificationSwitchesAreSaved() {
        ToggleButton hint = (ToggleButton) settings.findViewById(R.id.message_hint_voice_switch);
        ToggleButton push = (ToggleButton) settings.findViewById(R.id.message_push_voice_switch);
        // The hint switch starts on, so one tap turns it off.
        assertTrue(hint.isChecked());
        // Each switch saves on its own tap and answers with a toast, which tapForToast waits for.
        assertEquals("设置成功", tapForToast(settings, R.id.message_hint_voice_switch));
        assertEquals("设置成功", tapForToast(settings, R.id.message_push_voice_switch));
        JsonObject user = backend.state().user("10002");
        // Two switch taps must leave four stored flags false; the loop names the failing flag in
        // its message.
        for (String notice : new String[]{"isVoice", "isVibrate", "isMsg", "isMsgDetail"}) {
            assertFalse(notice, user.get(notice).getAsBoolean());
        }
        assertFalse(hint.isChecked() || push.isChecked());
    }

    @Test
    public void feedbackIsSent() {
        Forms.tap(settings, R.id.question_feed_layout);
        Intent next = shadowOf(settings).getNextStartedActivity();
        ReportProblemActivity report = Robolectric.buildActivity(ReportProblemActivity.class, next).setup().get();
        // An empty submit is refused with a toast before anything is sent.
        assertEquals("反馈的内容不能为空", tapForToast(report, R.id.submit_btn));
        type(report, R.id.reportproblem_et, "希望增加夜间模式");
        assertEquals("问题反馈成功", tapForToast(report, R.id.submit_btn));
        Forms.awaitFinish(report);
        // Exactly one feedback is expected here, stored with the uid of the logged-in user.
        JsonObject feedback = backend.state().table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", feedback.get("feedbackContent").getAsString());
        assertEquals("10002", feedback.get("uid").getAsString());
    }

    @Test
    public void logOutEndsTheSessionForTheNextStartToo() {
        assertEquals("已退出", tapForToast(settings, R.id.exit_login_btn));
        Forms.awaitFinish(settings);
        assertFalse(LoginInfo.isLogon(null));
        // After logout the restart must not log in again; zero calls to the UID login path show
        // that the stored session was cleared too.
        Forms.restartApp();
        assertFalse(LoginInfo.isLogon(null));
        assertEquals(0, backend.callCount("/User/Logon/UID"));
    }
}
