/*
 * Drives the subject form against the backend that StandIn.restart starts for each test. A new
 * form is filled, saved, and its row is checked in the backend's subjects table. Then an existing
 * subject is opened by snapshot number: its loaded values are checked, its price is changed and it
 * is saved again. Each save blocks until the activity is finishing, so the assertions that follow
 * see what the backend stored.
 */
package com.galdefen.platform.expert;

import android.content.Intent;
import android.widget.EditText;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.subject_order.SubjectSaveActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** Publishing a subject from the centre's button and editing one from its row. */
@RunWith(RobolectricTestRunner.class)
public class SubjectSaveTest {

    /**
     * Backend for this test, reset in setUp; its state() tables are read directly to check what
     * the form sent.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        // The saved subject's uid comes from this login, and the first test expects it to be
        // "10001".
        StandIn.logIn("13800000000");
    }

    /** SubjectSaveActivity as ExpertIndexSubjectFragment opens it: snapshotNo null for a new subject. */
    private SubjectSaveActivity open(String snapshotNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectSaveActivity.class);
        intent.putExtra(SubjectSaveActivity.BUNDLE_KEY_SNAPSHOTNO, snapshotNo);
        return Robolectric.buildActivity(SubjectSaveActivity.class, intent).setup().get();
    }

    private void save(final SubjectSaveActivity activity) {
        StandIn.settle(150);
        activity.findViewById(R.id.save_button_activity_subject_save).performClick();
        // Saving is asynchronous, so this waits for the activity to start finishing. Callers can
        // then assert on the toast and the backend tables as soon as save returns.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void publishAndEdit() {
        SubjectSaveActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.title_edit_activity_subject_save)).setText("产品冷启动");
        ((EditText) activity.findViewById(R.id.price_edit_activity_subject_save)).setText("99.5");
        ((SingleChooseSpinner) activity.findViewById(R.id.duration_single_choose_activity_subject_save)).setSelectItem(3);
        ((EditPromptText) activity.findViewById(R.id.desc_edit_activity_subject_save)).setText("第一批一百个用户从哪里来，怎么留住他们");
        save(activity);
        assertEquals("话题发布成功", ShadowToast.getTextOfLatestToast());
        JsonArray subjects = backend.state().table("subjects");
        // The new subject is taken to be the table's last row, which relies on the backend
        // appending new subjects.
        JsonObject added = subjects.get(subjects.size() - 1).getAsJsonObject();
        assertEquals("10001", added.get("uid").getAsString());
        // The typed "99.5" is stored with two decimals as "99.50". The check compares strings, so
        // the number format matters.
        assertEquals("99.50", added.get("price").getAsString());
        // Choice index 3 of the duration spinner is stored as "120".
        assertEquals("120", added.get("duration").getAsString());

        final SubjectSaveActivity edit = open("S1-1");
        // The form loads subject S1-1 asynchronously and the price field stays empty until it
        // arrives, so the test waits for that subject's "50.00".
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "50.00".equals(((EditText) edit.findViewById(R.id.price_edit_activity_subject_save)).getText().toString());
            }
        });
        assertEquals("60分钟", ((SingleChooseSpinner) edit.findViewById(R.id.duration_single_choose_activity_subject_save)).getContentText().toString());
        ((EditText) edit.findViewById(R.id.price_edit_activity_subject_save)).setText("80");
        save(edit);
        // This reads the array fetched before the edit, so it expects the backend to update that
        // same row in place.
        JsonObject s1 = subjects.get(0).getAsJsonObject();
        // Saving an edit moves the snapshot number from S1-1 to S1-2, and the typed "80" is stored
        // as "80.00".
        assertEquals("S1-2", s1.get("snapshotNo").getAsString());
        assertEquals("80.00", s1.get("price").getAsString());
    }
}
