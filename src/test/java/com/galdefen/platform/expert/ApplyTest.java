package com.galdefen.platform.expert;

import android.app.Activity;
import android.widget.EditText;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ExpertApplyActivity;
import com.galdefen.platform.activity.NiurenApplyActivity;
import com.galdefen.platform.bean.DatadictExpertiseFieldListItemBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** E3/G3: becoming or editing an expert or niuren: the form loads the application, edits go to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.restart();
        // the ExpertiseField dictionary as the start's RequestDatadictService caches it
        List<DatadictExpertiseFieldListItemBean> fields = new Gson().fromJson(backend.state().dict("ExpertiseField"),
                new TypeToken<List<DatadictExpertiseFieldListItemBean>>() { }.getType());
        new DBHelper<DatadictExpertiseFieldListItemBean>(RuntimeEnvironment.getApplication()) { }.saveList(fields);
    }

    private void awaitText(final Activity activity, final int id, final String text) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((EditText) activity.findViewById(id)).getText().toString());
            }
        });
    }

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
        awaitText(activity, R.id.company_edit_activity_expert_apply, "明远科技");
        ((EditText) activity.findViewById(R.id.company_edit_activity_expert_apply)).setText("明远创投");
        StandIn.settle(150);
        activity.findViewById(R.id.post_button_activity_expert_apply).performClick();
        awaitFinish(activity);
        assertEquals("申请已通过", ShadowToast.getTextOfLatestToast());
        JsonObject expert = backend.state().table("experts").get(0).getAsJsonObject();
        assertEquals("明远创投", expert.get("company").getAsString());
        assertEquals(2, expert.getAsJsonArray("fields").size());
        assertEquals("vcard/10001.jpg", expert.get("vcard").getAsString());
    }

    @Test
    public void niurenEditsProfileAndANewApplicantNeedsACard() {
        StandIn.logIn("13800000000");
        NiurenApplyActivity activity = Robolectric.buildActivity(NiurenApplyActivity.class).setup().get();
        awaitText(activity, R.id.title_edit_activity_niuren_apply, "创始人/CEO");
        ((EditText) activity.findViewById(R.id.title_edit_activity_niuren_apply)).setText("董事长");
        StandIn.settle(150);
        activity.findViewById(R.id.post_button_activity_niuren_apply).performClick();
        awaitFinish(activity);
        assertEquals("董事长", backend.state().table("niuren").get(0).getAsJsonObject().get("title").getAsString());

        StandIn.logIn("13700000002");
        activity = Robolectric.buildActivity(NiurenApplyActivity.class).setup().get();
        StandIn.settle(500);
        ((EditText) activity.findViewById(R.id.company_edit_activity_niuren_apply)).setText("磊石资本");
        ((EditText) activity.findViewById(R.id.title_edit_activity_niuren_apply)).setText("合伙人");
        ((EditText) activity.findViewById(R.id.time_edit_activity_niuren_apply)).setText("8");
        ((com.galdefen.library.widget.EditPromptText) activity.findViewById(R.id.introduce_prompt_edit_activity_niuren_apply)).setText("专注早期投资，关注教育和医疗领域");
        ((com.galdefen.library.widget.MultiChooseSpinner) activity.findViewById(R.id.feature_multiChooseSpinner_activity_niuren_apply)).setSelectedPositions(java.util.Arrays.asList(2));
        activity.findViewById(R.id.post_button_activity_niuren_apply).performClick();
        awaitFinish(activity);
        assertEquals("请上传名片照片", ShadowToast.getTextOfLatestToast());
        assertNull(backend.state().user("10003").get("isNiuren"));
        assertTrue(backend.state().table("niuren").size() == 2);
    }
}
