/*
 * Exercises the expert and niuren application forms under Robolectric against the BackendServer
 * that StandIn.restart returns, with the ExpertiseField dictionary cached beforehand. One test
 * edits the expert profile the form loads and checks the stored row. Another leaves fields empty
 * and reads the validation toast on each form. A third submits a niuren application twice, first
 * without and then with a card photo picked from the gallery, and checks the toast, the user's
 * isNiuren flag, the new niuren row and the upload. awaitText and awaitFinish poll through
 * StandIn.await until the form is loaded or the screen closes.
 */
package com.galdefen.platform.expert;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ExpertApplyActivity;
import com.galdefen.platform.activity.NiurenApplyActivity;
import com.galdefen.platform.bean.DatadictExpertiseFieldListItemBean;
import com.galdefen.platform.media.Pick;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing an expert profile the form loads, and a new niuren application that needs its card photo. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * Kept from setUp so the tests can count backend calls and read its tables and users.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // setUp runs before each test, so every test starts from the backend state restart gives
        // and with the dictionary cached again.
        backend = StandIn.restart();
        // the ExpertiseField dictionary as the start's RequestDatadictService caches it
        StandIn.cacheDictionary(DatadictExpertiseFieldListItemBean.class, "ExpertiseField");
    }

    /**
     * Polls until the EditText with id shows exactly text; calling equals on text keeps the check
     * working while the view's text still differs.
     */
    private void awaitText(final Activity activity, final int id, final String text) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((EditText) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /**
     * A submission ends by finishing the screen, so the tests wait for isFinishing before reading
     * the toast or the backend.
     */
    private void awaitFinish(final Activity activity) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void expertEditsProfile() {
        StandIn.logIn("13800000000");
        ExpertApplyActivity activity = Robolectric.buildActivity(ExpertApplyActivity.class).setup().get();
        // The edit waits for the loaded company value; otherwise the profile arriving later could
        // overwrite the new text.
        awaitText(activity, R.id.company_edit_activity_expert_apply, "明远科技");
        ((EditText) activity.findViewById(R.id.company_edit_activity_expert_apply)).setText("明远创投");
        StandIn.settle(150);
        activity.findViewById(R.id.post_button_activity_expert_apply).performClick();
        awaitFinish(activity);
        assertEquals("申请已通过", ShadowToast.getTextOfLatestToast());
        // The stored expert keeps its two fields and its card image address, so fields the user
        // did not touch are still sent with the changed company.
        JsonObject expert = backend.state().table("experts").get(0).getAsJsonObject();
        assertEquals("明远创投", expert.get("company").getAsString());
        assertEquals(2, expert.getAsJsonArray("fields").size());
        assertEquals("http://img.example/vcard-10001.jpg", expert.get("vcard").getAsString());
    }

    /** The forms' messages for an empty field are string resources: the user reads their text. */
    @Test
    public void anEmptyFieldShowsItsMessage() {
        StandIn.logIn("13700000002");
        ExpertApplyActivity expert = Robolectric.buildActivity(ExpertApplyActivity.class).setup().get();
        StandIn.settle(300);
        EditText years = (EditText) expert.findViewById(R.id.time_edit_activity_expert_apply);
        years.setText("a");// a letter is no number of years: it is taken out again
        assertEquals("", years.getText().toString());
        expert.findViewById(R.id.post_button_activity_expert_apply).performClick();
        StandIn.settle(100);
        // With the company field empty, its message is the one the expert form shows.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        // The niuren form gets company and introduction but no title, so its message must be the
        // one for the title field.
        NiurenApplyActivity niuren = Robolectric.buildActivity(NiurenApplyActivity.class).setup().get();
        StandIn.settle(300);
        years = (EditText) niuren.findViewById(R.id.time_edit_activity_niuren_apply);
        years.setText("a");
        assertEquals("", years.getText().toString());
        ((EditText) niuren.findViewById(R.id.company_edit_activity_niuren_apply)).setText("磊石资本");
        ((EditPromptText) niuren.findViewById(R.id.introduce_prompt_edit_activity_niuren_apply)).setText("专注早期投资，关注教育和医疗领域");
        niuren.findViewById(R.id.post_button_activity_niuren_apply).performClick();
        StandIn.settle(100);
        assertEquals("请输入职位", ShadowToast.getTextOfLatestToast());
    }

    /** A new niuren application as 10003 fills it in; with card true the card photo is picked from the gallery. */
    private NiurenApplyActivity applyAsNiuren(boolean card) {
        // One more than the current count, so the wait passes only after this screen's own load.
        // For example, on the second call, with one earlier load counted, it waits for the count
        // to reach 2.
        final int loads = backend.callCount("/Niuren/Get") + 1;
        NiurenApplyActivity activity = Robolectric.buildActivity(NiurenApplyActivity.class).setup().get();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.callCount("/Niuren/Get") == loads;
            }
        });
        ((EditText) activity.findViewById(R.id.company_edit_activity_niuren_apply)).setText("磊石资本");
        ((EditText) activity.findViewById(R.id.title_edit_activity_niuren_apply)).setText("合伙人");
        ((EditText) activity.findViewById(R.id.time_edit_activity_niuren_apply)).setText("8");
        ((EditPromptText) activity.findViewById(R.id.introduce_prompt_edit_activity_niuren_apply)).setText("专注早期投资，关注教育和医疗领域");
        ((MultiChooseSpinner) activity.findViewById(R.id.feature_multiChooseSpinner_activity_niuren_apply)).setSelectedPositions(Arrays.asList(2));
        if (card) {
            // A white PNG made by Pick.png is delivered as if picked from the gallery, and only
            // when card is true.
            Pick.fromGallery(activity, activity.findViewById(R.id.show_image_activity_expert_apply), Pick.png(Color.WHITE));
        }
        StandIn.settle(150);
        activity.findViewById(R.id.post_button_activity_niuren_apply).performClick();
        awaitFinish(activity);
        return activity;
    }

    @Test
    public void aNewNiurenNeedsACardPhoto() {
        StandIn.logIn("13700000002");
        // The first try has no card photo: the form answers with the card message and isNiuren
        // stays unset.
        applyAsNiuren(false);
        assertEquals("请上传名片照片", ShadowToast.getTextOfLatestToast());
        assertNull(backend.state().user("10003").get("isNiuren"));

        NiurenApplyActivity activity = applyAsNiuren(true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(backend.state().user("10003").get("isNiuren").getAsBoolean());
        // get(2) reads the third row of the niuren table, where the new application is expected;
        // its card address must end with the key of the first stored upload.
        JsonObject niuren = backend.state().table("niuren").get(2).getAsJsonObject();
        assertEquals("磊石资本", niuren.get("company").getAsString());
        assertEquals("市场营销", niuren.getAsJsonArray("fields").get(0).getAsJsonObject().get("fieldName").getAsString());
        String key = backend.state().table("uploads").get(0).getAsJsonObject().get("key").getAsString();
        assertTrue(niuren.get("vcard").getAsString().endsWith(key));
    }
}
