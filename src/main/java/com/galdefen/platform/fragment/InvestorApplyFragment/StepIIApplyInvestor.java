/*
 * Collects the applicant's email and, for organization investors, the organization, its short name
 * and a title. Each time the step becomes visible, initSet reads the type id and investor response
 * from the arguments. It fills the fields from the response once, shows or hides the three
 * organization rows and wires the clicks. Tapping the organization text starts an organization
 * search, and onActivityResult copies the first result into the fields and orgnizationId. Next
 * runs checkOk before calling next.launchNext, and getRequestMap reads the fields back, adding
 * orgId and title only while those rows are shown.
 */
package com.galdefen.platform.fragment.InvestorApplyFragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.SearchInvestOrgActivity;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepIIApplyInvestor extends BaseApplyFragment {

    /**
     * Extra sent with the search intent; this step always sets it to true.
     */
    public static final String INTENT_SEARCH_INVESTOR_ORG_IS_SINGLE = "isSingle";

    /**
     * Matched in onActivityResult to pick out the search result.
     */
    public static final int REQUEST_CODE_START_SEARCH = 1012;

    /**
     * Organization id sent as orgId; it comes first from the response and is replaced by each
     * search result.
     */
    private String orgnizationId;

    private int typeId;

    /**
     * Set after the first fill from the response, so later visible passes do not overwrite what
     * the user has typed.
     */
    private boolean responseFilled;

    private EditText nameEdit, emailEdit, orgShortEdit,  titleEdit;
    private LinearLayout titleLayout,orgnizationLayout,orgShortLayout;
    private Button nextButton;
    private TextView orgnizationText;

    @Override
    protected void initData() {

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_investor_apply_info;
    }

    @Override
    protected void initView(View view) {

        nameEdit = (EditText) view.findViewById(R.id.name_edit_activity_investor_apply);
        emailEdit = (EditText) view.findViewById(R.id.email_edit_activity_investor_apply);
        orgShortEdit = (EditText) view.findViewById(R.id.organization_short_edit_activity_investor_apply);
        titleEdit = (EditText) view.findViewById(R.id.title_edit_activity_investor_apply);

        nextButton = (Button) view.findViewById(R.id.next_button_activity_investor_apply);

        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout_item_recycler_fragment_list_investor);
        orgnizationText = (TextView) view.findViewById(R.id.organization_single_spinner_activity_investor_apply);
        orgnizationLayout = (LinearLayout) view.findViewById(R.id.organization_layout_item_fragment_investor_apply_info);
        orgShortLayout = (LinearLayout) view.findViewById(R.id.orgShort_layout_item_fragment_investor_apply_info);
    }

    @Override
    protected void initSet() {
        try {
            // Any failure, such as missing arguments or text like null or "abc", falls back to 1;
            // "2" gives 2.
            typeId = Integer.parseInt(getArguments().getString(StepIChooseInvestorType.MAP_KEY_TYPE_ID));
        }
        catch (Exception e) {
            typeId = StepIChooseInvestorType.TYPE_ID_NORMAL;
        }

        Log.i("TAG", "StepIIApplyInvestor.initSet: count=" + visibleCount + ", visible=" + getUserVisibleHint() + ", typeId=" + typeId);

        // There is no visibleCount guard here. The arguments are read and listeners are set again
        // every time the step becomes visible; the fields are filled from the response only once.
        if (getUserVisibleHint()) {

            // Reread on every visible pass; when present, its type id rather than typeId decides
            // whether the organization rows show.
            mInvestorGetResponse = (InvestorGetResponse) getArguments().getSerializable(ARGUMENT_INVESTOR_INFORMATION);

            int orgnizationViewVisible;
            if (null != mInvestorGetResponse) {
                // A response type id of 2 shows the rows; any other value hides them.
                orgnizationViewVisible = mInvestorGetResponse.getTypeIdNumber() == StepIChooseInvestorType.TYPE_ID_ORGANIZATION ? View.VISIBLE : View.GONE;

                if (!responseFilled) {
                    emailEdit.setText(mInvestorGetResponse.getEmail());
                    orgnizationText.setText(mInvestorGetResponse.getOrgFullName());
                    orgnizationId = mInvestorGetResponse.getOrgId();
                    orgShortEdit.setText(mInvestorGetResponse.getOrgShortName());
                    titleEdit.setText(mInvestorGetResponse.getTitle());
                    responseFilled = true;
                }
            }
            else {
                // Without a response the argument decides: typeId 2 shows the rows, and the
                // fallback 1 hides them.
                orgnizationViewVisible = typeId == StepIChooseInvestorType.TYPE_ID_ORGANIZATION ? View.VISIBLE : View.GONE;
            }
            // Puts the caret after any prefilled email before focusing the field.
            Editable emailText = emailEdit.getText();
            Selection.setSelection(emailText, emailText.length());
            emailEdit.requestFocus();

            // All three rows share one visibility, which lets checkOk test orgnizationLayout and
            // getRequestMap test titleLayout for the same state.
            titleLayout.setVisibility(orgnizationViewVisible);
            orgnizationLayout.setVisibility(orgnizationViewVisible);
            orgShortLayout.setVisibility(orgnizationViewVisible);

            orgnizationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the search screen for a single choice; its result comes back under
                    // REQUEST_CODE_START_SEARCH.
                    Intent intent = new Intent(getActivity(), SearchInvestOrgActivity.class);
                    intent.putExtra(INTENT_SEARCH_INVESTOR_ORG_IS_SINGLE,true);
                    startActivityForResult(intent, REQUEST_CODE_START_SEARCH);
                }
            });

            // Refills the name from the stored user on every visible pass.
            setNameEdit();

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checkOk()) {
                        // Only a passing checkOk moves on; this step passes no value of its own.
                        next.launchNext(null,StepIIApplyInvestor.this);
                    }
                }
            });
        }
    }

    /**
     * Reads the one stored user row; when there is none, the name field keeps its text.
     */
    private void setNameEdit() {
        DBHelper<UserInfoBean> dbHelper = new DBHelper<UserInfoBean>(getContext()) {};
        UserInfoBean userInfoBean = dbHelper.querySingle();

        if (null != userInfoBean) {
            nameEdit.setText(userInfoBean.getName());
        }
    }

    /**
     * Checks stop at the first failure, which shows its toast and returns false. With the
     * organization rows hidden only the email is checked. With them shown, the organization text
     * and title must also be non-empty, while the short name is never checked.
     */
    private boolean checkOk() {
        if (TextUtils.isEmpty(emailEdit.getText())) {
            showToast(getResources().getString(R.string.input_email));
        }
        else if (!StringUtil.isEmail(emailEdit.getText())) {
            showToast(getResources().getString(R.string.input_email_correct));
        }
        else if(orgnizationLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(orgnizationText.getText())) {
                showToast(getResources().getString(R.string.input_orgnization));
            }
            else if (TextUtils.isEmpty(titleEdit.getText())) {
                showToast(getResources().getString(R.string.input_title));
            }
            else {
                return true;
            }
        }
        else {
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initSet();
        }
    }

    @Override
    public Map<String,Object> getRequestMap() {
        Map<String,Object> map = new HashMap<>();

        // Email is always sent, empty or not.
        map.put("email",emailEdit.getText().toString());
        // orgId is the stored investor's organization until a search result here replaces it.
        if (titleLayout.getVisibility() == View.VISIBLE) {
            // orgId is null when neither the response nor a search supplied one.
            map.put("orgId",orgnizationId);
            map.put("title",titleEdit.getText().toString());
        }

        Log.i("TAG", "StepIIApplyInvestor.getRequestMap: " + map);

        return map;
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful search result while this step is visible is used; a cancelled search
        // leaves the fields unchanged.
        if (getUserVisibleHint() && requestCode == REQUEST_CODE_START_SEARCH && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply must carry extras; the list is read under "result" and only its
            // first item is used, so an empty or missing list changes nothing.
            ArrayList<InvestOrgAssociativeWordsItemBean> resultList = (ArrayList<InvestOrgAssociativeWordsItemBean>) data.getExtras().getSerializable("result");
            if(null != resultList && resultList.size() > 0) {
                InvestOrgAssociativeWordsItemBean result = resultList.get(0);
                orgnizationText.setText(result.getFullName());
                orgShortEdit.setText(result.getShortName());
                orgnizationId = result.getOrgId();
                // Keeps the response's orgId in step with the new choice.
                if (mInvestorGetResponse != null) {
                    mInvestorGetResponse.setOrgId(orgnizationId);
                }
            }
        }
    }

    /**
     * No recycler list here, so these hooks return null and do nothing.
     */
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List getItemList() {
        return null;
    }

    @Override
    public void notifyDataAdapter() {

    }
}
