/*
 * Walks the investor application inside InvestorApplyActivity: a type choice page followed by the
 * StepII info, StepIII preference and StepIV card fragments. It does this both to edit an existing
 * investor and to apply as a new one. The apply field holds the activity under test. step finds a
 * step's view by fragment type, and click and refused pair a tap with a settle so each later
 * lookup or toast check sees that tap's result. The organisation search screen is also driven on
 * its own, and its result intent is fed back to the apply screen. Successful runs are checked
 * against the investors, orgs and users data kept by the backend.
 */
package com.galdefen.platform.investors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.InvestorApplyActivity;
import com.galdefen.platform.activity.InvestorSettingActivity;
import com.galdefen.platform.activity.SearchInvestOrgActivity;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIIApplyInvestor;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIIIApplyInvestor;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIVApplyInvestor;
import com.galdefen.platform.media.Pick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.backend.BackendServer;
import standin.backend.Replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvestorApplyTest {

    private BackendServer backend;
    /**
     * Set by each test, directly or through openAsNewApplicant, before step or any tap on the
     * apply screen is used.
     */
    private InvestorApplyActivity apply;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        Investors.dictionaries();
    }

    /** The view of a step's page. */
    private View step(Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type and fails the test if
        // none is attached, for example when a next button was refused and the flow never moved
        // on.
        for (Fragment f : apply.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no step " + type.getSimpleName());
    }

    private void click(View view) {
        view.performClick();
        // Settles for 150 after each tap, so the step change or request it starts is done before
        // the next assertion.
        StandIn.settle(150);
    }

    /** The apply screen as a user who is no investor yet opens it. */
    private void openAsNewApplicant() {
        // The investor row later written for this account is found under uid 10003.
        StandIn.logIn("13700000002");
        apply = Robolectric.buildActivity(InvestorApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestorApplyActivity.class)).setup().get();
        StandIn.settle(150);
    }

    @Test
    public void editTheInvestorProfileInFourSteps() {
        StandIn.logIn("13800000000");
        InvestorSettingActivity setting = Investors.open(InvestorSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvestorSettingActivity.class), "/Investor/Get");
        setting.findViewById(R.id.edit_layout_activity_investor_setting).performClick();
        apply = Robolectric.buildActivity(InvestorApplyActivity.class, Investors.next(setting)).setup().get();
        StandIn.settle(150);

        // Editing keeps the stored investor type, so the first page leads to the info step with
        // the stored organisation already shown.
        click(apply.findViewById(R.id.next_button_activity_investor_choose));
        View info = step(StepIIApplyInvestor.class);
        assertEquals("IDG资本投资顾问有限公司",
                ((TextView) info.findViewById(R.id.organization_single_spinner_activity_investor_apply)).getText().toString());
        ((EditText) info.findViewById(R.id.email_edit_activity_investor_apply)).setText("zm@example.org");
        click(info.findViewById(R.id.next_button_activity_investor_apply));

        View favorite = step(StepIIIApplyInvestor.class);
        // The stored fund size is shown on the preference step; tapping the third industry option
        // adds id 3, which gives the ids 1, 2 and 3 asserted below.
        assertEquals("5000", ((EditText) favorite.findViewById(R.id.foudCount_edit_activity_investor_apply)).getText().toString());
        click(options(favorite, R.id.industryCategory_multi_spinner_activity_investor_apply).getChildAt(2));// 医疗健康
        click(favorite.findViewById(R.id.next_button_activity_investor_apply));

        View card = step(StepIVApplyInvestor.class);// the card is tapped, but the gallery is left without a picture
        // The gallery request is answered with RESULT_CANCELED and no data, so the card keeps its
        // stored picture and the vcard asserted below is the stored value.
        ShadowActivity.IntentForResult pick = Pick.open(apply, card.findViewById(R.id.show_image_activity_expert_apply), R.id.item_popupwindows_photo);
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        card.findViewById(R.id.post_button_activity_investor_apply).performClick();
        Investors.toast("投资人认证已通过");
        assertTrue(apply.isFinishing());
        JsonObject investor = Replies.find(backend.state().table("investors"), "uid", "10001");
        assertEquals("http://img.example/vcard-10001.jpg", Replies.str(investor, "vcard"));
        assertEquals("zm@example.org", Replies.str(investor, "email"));
        assertEquals("[\"1\",\"2\",\"3\"]", investor.get("categoryIds").toString());
        // Stages and organisation were not touched, so the stored stage ids 2 and 4 and
        // organisation 20002 are kept.
        assertEquals("[\"2\",\"4\"]", investor.get("stageIds").toString());
        assertEquals("20002", Replies.str(investor, "orgId"));
    }

    @Test
    public void becomeAnOrganisationInvestor() {
        openAsNewApplicant();
        // Choosing the organisation type makes the info step require an organisation and a title.
        click(apply.findViewById(R.id.organization_layout_activity_investor_choose));
        click(apply.findViewById(R.id.next_button_activity_investor_choose));

        View info = step(StepIIApplyInvestor.class);
        ((EditText) info.findViewById(R.id.email_edit_activity_investor_apply)).setText("wanglei@example.com");
        // With the email filled but no organisation chosen, the next button refuses.
        refused(info.findViewById(R.id.next_button_activity_investor_apply), "请选择机构");
        click(info.findViewById(R.id.organization_single_spinner_activity_investor_apply));
        // Tapping the organisation field starts the search screen for a result; the test builds
        // that screen from the same intent and later answers the request with the screen's result.
        ShadowActivity.IntentForResult search = shadowOf(apply).getNextStartedActivityForResult();
        SearchInvestOrgActivity orgs = Robolectric.buildActivity(SearchInvestOrgActivity.class, search.intent).setup().get();
        StandIn.settle(150);
        // Records the count before typing, so the wait is for the request the text change itself
        // makes.
        int first = backend.callCount("/InvestOrg/AssociativeWords");
        ((EditText) orgs.findViewById(R.id.search_edit_activity_search_invest_org)).setText("资本");// two rows
        Investors.answered("/InvestOrg/AssociativeWords", first + 1);
        int searches = backend.callCount("/InvestOrg/AssociativeWords");
        ((EditText) orgs.findViewById(R.id.search_edit_activity_search_invest_org)).setText("红杉");
        ListView shown = (ListView) orgs.findViewById(R.id.result_list_view);
        // Sends a down and an up event 10 px below the top of the first old row before the second
        // answer arrives; after that answer the list holds a single row, and the selection is made
        // from it.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {// a tap on an old row before the answer
            shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, shown.getChildAt(0).getTop() + 10, 0));
        }
        Investors.answered("/InvestOrg/AssociativeWords", searches + 1);
        ListView found = (ListView) orgs.findViewById(R.id.result_list_view);
        assertEquals(1, found.getAdapter().getCount());
        // Selects row 0 of the new list; saving on the search screen then sets RESULT_OK with the
        // selection in its result intent.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadowOf(orgs).clickMenuItem(R.id.menu_save);
        assertEquals(Activity.RESULT_OK, shadowOf(orgs).getResultCode());
        // The search screen's result is delivered back under the original request's intent, which
        // fills the organisation field.
        shadowOf(apply).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(orgs).getResultIntent());
        assertEquals("红杉资本中国基金",
                ((TextView) info.findViewById(R.id.organization_single_spinner_activity_investor_apply)).getText().toString());
        // Once the organisation is set, the next refusal is for the missing title.
        refused(info.findViewById(R.id.next_button_activity_investor_apply), "请输入职位");
        ((EditText) info.findViewById(R.id.title_edit_activity_investor_apply)).setText("投资总监");
        click(info.findViewById(R.id.next_button_activity_investor_apply));

        View favorite = step(StepIIIApplyInvestor.class);
        ((EditText) favorite.findViewById(R.id.foudCount_edit_activity_investor_apply)).setText("800");
        click(options(favorite, R.id.industryCategory_multi_spinner_activity_investor_apply).getChildAt(2));// 医疗健康
        // Industry option index 2 and stage option index 3 are stored as ids 3 and 4, as asserted
        // below.
        click(options(favorite, R.id.stage_multi_spinner_activity_investor_apply).getChildAt(3));// A轮
        click(favorite.findViewById(R.id.next_button_activity_investor_apply));

        View card = step(StepIVApplyInvestor.class);
        // A blue PNG is picked for the card, and its uploaded path is checked under the new user's
        // id below.
        Pick.fromGallery(apply, card.findViewById(R.id.show_image_activity_expert_apply), Pick.png(Color.BLUE));
        card.findViewById(R.id.post_button_activity_investor_apply).performClick();
        Investors.toast("投资人认证已通过");
        assertTrue(apply.isFinishing());
        JsonObject investor = Replies.find(backend.state().table("investors"), "uid", "10003");
        assertEquals("20001", Replies.str(investor, "orgId"));
        assertEquals("[\"3\"]", investor.get("categoryIds").toString());
        assertEquals("[\"4\"]", investor.get("stageIds").toString());
        assertTrue(Replies.str(investor, "vcard").contains("/image/10003/"));
        // Approval also marks the user record as an investor, stored as the string true.
        assertEquals("true", Replies.str(backend.state().user("10003"), "isInvestor"));
    }

    @Test
    public void anOrganisationNotFoundIsCreatedFromTheSearch() {
        StandIn.logIn("13700000002");
        // The search screen is opened on its own with the single-choice flag set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchInvestOrgActivity.class)
                .putExtra(StepIIApplyInvestor.INTENT_SEARCH_INVESTOR_ORG_IS_SINGLE, true);
        SearchInvestOrgActivity orgs = Robolectric.buildActivity(SearchInvestOrgActivity.class, intent).setup().get();
        StandIn.settle(150);
        int searches = backend.callCount("/InvestOrg/AssociativeWords");
        ((EditText) orgs.findViewById(R.id.search_edit_activity_search_invest_org)).setText("新锐资本");
        Investors.answered("/InvestOrg/AssociativeWords", searches + 1);
        // After the answer to this query the add button is visible; tapping it calls the
        // temporary-create endpoint once, and saving then returns the created organisation as the
        // selection.
        View add = orgs.findViewById(R.id.add_button_activity_search_invest_org);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Investors.answered("/InvestOrg/Create/Temporary", 1);
        shadowOf(orgs).clickMenuItem(R.id.menu_save);
        ArrayList<InvestOrgAssociativeWordsItemBean> result = (ArrayList<InvestOrgAssociativeWordsItemBean>)
                shadowOf(orgs).getResultIntent().getSerializableExtra(SearchInvestOrgActivity.BUNDLE_SELECT_LIST_KEY);
        assertEquals("新锐资本", result.get(0).getFullName());
        // The returned organisation id equals the id the backend gave the created row, found by
        // its short name.
        assertEquals(result.get(0).getOrgId(), Replies.str(Replies.find(backend.state().table("orgs"), "shortName", "新锐资本"), "orgId"));
    }

    @Test
    public void eachStepRefusesWhatIsLeftEmpty() {
        openAsNewApplicant();
        click(apply.findViewById(R.id.next_button_activity_investor_choose));// 默认个人投资人

        View info = step(StepIIApplyInvestor.class);
        // Without an organisation type choice, the organisation part of the info step stays
        // hidden.
        assertEquals(View.GONE, info.findViewById(R.id.organization_layout_item_fragment_investor_apply_info).getVisibility());
        // The info step refuses in field order: first an empty email, then the malformed one
        // without an @ sign, and only a well-formed address lets the step pass.
        refused(info.findViewById(R.id.next_button_activity_investor_apply), "请输入邮箱");
        ((EditText) info.findViewById(R.id.email_edit_activity_investor_apply)).setText("wanglei");
        refused(info.findViewById(R.id.next_button_activity_investor_apply), "请输入正确的邮箱");
        ((EditText) info.findViewById(R.id.email_edit_activity_investor_apply)).setText("wanglei@example.com");
        click(info.findViewById(R.id.next_button_activity_investor_apply));

        View favorite = step(StepIIIApplyInvestor.class);
        View next = favorite.findViewById(R.id.next_button_activity_investor_apply);
        // The preference step checks fund size, then industries, then stages, and each refusal
        // names the first field still empty.
        refused(next, "请输入资金规模");
        ((EditText) favorite.findViewById(R.id.foudCount_edit_activity_investor_apply)).setText("300");
        refused(next, "请选择关注行业");
        click(options(favorite, R.id.industryCategory_multi_spinner_activity_investor_apply).getChildAt(0));
        refused(next, "请选择投资阶段");
        click(options(favorite, R.id.stage_multi_spinner_activity_investor_apply).getChildAt(1));
        click(next);

        // The card step refuses without a picture, and none of the refusals in this flow reached
        // the apply endpoint.
        refused(step(StepIVApplyInvestor.class).findViewById(R.id.post_button_activity_investor_apply), "请上传图片");
        assertEquals(0, backend.callCount("/Investor/Apply"));
    }

    /** The InvestorType dictionary has not been cached yet (its download did not finish): the types fall back to 1 and 2. */
    @Test
    public void theTypesWorkBeforeTheirDictionaryIsCached() {
        // Clears the dictionary's preferences file before the screen opens, so choosing the
        // organisation type must still show the organisation layout on the info step.
        RuntimeEnvironment.getApplication().getSharedPreferences("DatadictInvestorTypeListItemBean.dat", 0).edit().clear().commit();
        openAsNewApplicant();
        click(apply.findViewById(R.id.organization_layout_activity_investor_choose));
        click(apply.findViewById(R.id.next_button_activity_investor_choose));
        assertEquals(View.VISIBLE, step(StepIIApplyInvestor.class)
                .findViewById(R.id.organization_layout_item_fragment_investor_apply_info).getVisibility());
    }

    private void refused(View button, String toast) {
        // Resets earlier toasts first, so a tap that shows no toast fails the comparison instead
        // of matching an old toast.
        ShadowToast.reset();
        click(button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static ViewGroup options(View page, int spinner) {
        // Finds the options container inside the given spinner, because each multi spinner on a
        // page holds a child with the same options id.
        return (ViewGroup) page.findViewById(spinner).findViewById(R.id.options_choose_spinner);
    }
}
