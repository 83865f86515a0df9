/*
 * Lets the user pick one of two investor types, taking each option's name, description and id from
 * stored dictionary rows at positions 0 and 1. initSet does its setup only while visibleCount is
 * at most 1. In that setup it reads the investor response from the arguments, preselects the
 * organization option when the response's type id is 2, and wires the clicks.
 * selectOrganizationInvestor sets the two options' enabled states and typeId together on every
 * choice. Next writes typeId into the response and passes it to next.launchNext, and getRequestMap
 * returns the same value.
 */
package com.galdefen.platform.fragment.InvestorApplyFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.DatadictInvestorTypeListItemBean;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.dbhelper.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepIChooseInvestorType extends BaseApplyFragment {

    /**
     * Key for typeId in the request map; StepIIApplyInvestor reads the chosen id back from its
     * arguments as a string under this same key.
     */
    public static String MAP_KEY_TYPE_ID = "typeId";

    /**
     * Fallback ids, used when fewer than two dictionary rows are stored; a response whose type id
     * equals TYPE_ID_ORGANIZATION starts with the organization option selected.
     */
    public static final int TYPE_ID_NORMAL = 1;
    public static final int TYPE_ID_ORGANIZATION = 2;

    /**
     * True when the organization option is chosen; set from the response in initSet and from each
     * option click.
     */
    private boolean isOrganizationInvestor;

    /**
     * The id sent and passed on; it starts as the normal id, so it is 1 even if no selection code
     * runs.
     */
    private int typeId = TYPE_ID_NORMAL;

    /**
     * Positions of the two options in mList, so the stored rows must be ordered normal first and
     * organization second.
     */
    private final int LIST_INDEX_NORMAL = 0;
    private final int LIST_INDEX_ORGANIZATION = 1;

    private List<DatadictInvestorTypeListItemBean> mList;

    private TextView normalNameText,normalText,organizationNameText,organizationText;
    private LinearLayout normalLayout,organizationLayout;
    private Button nextButton;

    @Override
    protected void initData() {
        mList = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty braces make an anonymous subclass, which records the element type in its
        // generic superclass at runtime.
        DBHelper<DatadictInvestorTypeListItemBean> dbHelper = new DBHelper<DatadictInvestorTypeListItemBean>(getContext()) {};
        List<DatadictInvestorTypeListItemBean> list = dbHelper.queryAll();

        // A null result leaves mList as initData made it, empty, so the texts stay unset and the
        // fallback ids apply.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
        }

        // The texts are filled only when the list holds at least two rows.
        if (mList.size() > LIST_INDEX_ORGANIZATION) {
            normalNameText.setText(mList.get(LIST_INDEX_NORMAL).getTypeName());
            normalText.setText(mList.get(LIST_INDEX_NORMAL).getDesc());
            organizationNameText.setText(mList.get(LIST_INDEX_ORGANIZATION).getTypeName());
            organizationText.setText(mList.get(LIST_INDEX_ORGANIZATION).getDesc());
        }

        // Sets the visible-to-user flag once the view is built, which the getUserVisibleHint()
        // checks in initSet and onActivityResult read.
        setUserVisibleHint(true);
    }

    /**
     * This step has no recycler list, so these adapter hooks return null and do nothing.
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

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_apply_investor_type;
    }

    @Override
    protected void initView(View view) {

        normalNameText = (TextView) view.findViewById(R.id.activity_investor_choose_item_text_normal_name);
        normalText = (TextView) view.findViewById(R.id.activity_investor_choose_item_text_normal);
        organizationNameText = (TextView) view.findViewById(R.id.activity_investor_choose_item_text_organization_name);
        organizationText = (TextView) view.findViewById(R.id.activity_investor_choose_item_text_organization);
        normalLayout = (LinearLayout) view.findViewById(R.id.normal_layout_activity_investor_choose);
        organizationLayout = (LinearLayout) view.findViewById(R.id.organization_layout_activity_investor_choose);

        nextButton = (Button) view.findViewById(R.id.next_button_activity_investor_choose);
    }

    @Override
    protected void initSet() {
        Log.i("TAG", "StepIChooseInvestorType.initSet: count=" + visibleCount + ", visible=" + getUserVisibleHint());

        // Runs only while visibleCount is at most 1, so coming back to this step does not reread
        // the arguments or reset the choice to the stored type.
        if (getUserVisibleHint() && visibleCount <= 1) {

            // getArguments() must be non-null; a missing entry yields null, which leaves the
            // normal option selected.
            mInvestorGetResponse = (InvestorGetResponse) getArguments().getSerializable(ARGUMENT_INVESTOR_INFORMATION);
            isOrganizationInvestor = mInvestorGetResponse != null && mInvestorGetResponse.getTypeIdNumber() == TYPE_ID_ORGANIZATION;

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any clicked view other than the organization layout, which here means the
                    // normal layout, counts as choosing normal.
                    isOrganizationInvestor = v.getId() == R.id.organization_layout_activity_investor_choose;
                    selectOrganizationInvestor(isOrganizationInvestor);
                    if (mList.size() > LIST_INDEX_ORGANIZATION) {
                        typeId = mList.get(isOrganizationInvestor ? LIST_INDEX_ORGANIZATION : LIST_INDEX_NORMAL).getTypeIdNumber();
                    }
                }
            };

            // Applies the starting choice; for example a response with type id 2 and two stored
            // rows sets typeId to row 1's id, or to 2 when the rows are missing.
            selectOrganizationInvestor(isOrganizationInvestor);
            normalLayout.setOnClickListener(listener);
            organizationLayout.setOnClickListener(listener);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mInvestorGetResponse) {
                        // Stores the choice as a string in the response, for example 2 becomes
                        // "2"; a null response is skipped but the id is still passed on.
                        mInvestorGetResponse.setTypeId(typeId+"");
                    }

                    // Without a next callback the click changes nothing beyond the response.
                    if (null != next) {
                        next.launchNext(typeId + "", StepIChooseInvestorType.this);
                    }
                }
            });
        }
    }

    /**
     * The chosen option's layout and text are disabled and the other pair enabled, so isSelect
     * true disables the organization pair; typeId is then updated to match.
     */
    private void selectOrganizationInvestor(boolean isSelect) {
        normalLayout.setEnabled(isSelect);
        normalText.setEnabled(isSelect);
        organizationLayout.setEnabled(!isSelect);
        organizationText.setEnabled(!isSelect);
        // When the list holds both rows, the id comes from the stored row. Otherwise the
        // constants 1 and 2 are used.
        if (null != mList && mList.size() > LIST_INDEX_ORGANIZATION) {
            typeId = mList.get(isSelect ? LIST_INDEX_ORGANIZATION : LIST_INDEX_NORMAL).getTypeIdNumber();
        }
        else {
            typeId = isSelect ? TYPE_ID_ORGANIZATION : TYPE_ID_NORMAL;
        }
    }

    /**
     * Holds only typeId, boxed as an Integer, under MAP_KEY_TYPE_ID.
     */
    @Override
    public Map<String,Object> getRequestMap() {
        Map<String,Object> map = new HashMap<>();

        map.put(MAP_KEY_TYPE_ID,typeId);
        Log.i("TAG", "StepIChooseInvestorType.getRequestMap: " + map);

        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!getUserVisibleHint()) {

        }
    }
}
