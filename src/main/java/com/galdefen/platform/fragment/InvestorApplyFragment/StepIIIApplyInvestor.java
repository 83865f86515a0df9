/*
 * Collects a fund amount plus the industry categories and financing stages chosen in two
 * multi-choice spinners, whose items come from stored dictionary tables. initSet does its setup
 * only while visibleCount is at most 1. That setup binds the spinners to the lists, fills the
 * lists from the database, prefills the amount and preselects items from the investor response,
 * and wires Next. checkOk validates the input and turns the chosen spinner positions into
 * dictionary ids. getRequestMap sends those ids with the amount parsed as a double.
 */
package com.galdefen.platform.fragment.InvestorApplyFragment;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IInvestorInfoAction;
import com.galdefen.platform.action.IInvestorInfoActionImpl;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.dbhelper.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepIIIApplyInvestor extends BaseApplyFragment {

    /**
     * Spinner items; these lists are handed to the spinners first and filled in place later, and
     * selected positions index into them.
     */
    private List<DatadictIndustryCategoryListItemBean> industryListItemBeans;
    private List<DatadictFinancingStageListItemBean> stageListItemBeans;
    /**
     * These hold the dictionary ids of the items selected in the spinners, and the request sends
     * them under industryCategoryIDs and stageIDs.
     */
    private ArrayList<Integer> industryIds;
    private ArrayList<Integer> stageIds;// Favorite stage of financing

    private LinearLayout contentLayout;
    private EditText foudEdit;
    private MultiChooseSpinner industryCategorySpinner, stageSpinner;

    private Button nextButton;

    @Override
    protected void initData() {
        // The lists are created once here, so initSet can fill them in place and the spinners are
        // passed the same instances.
        industryListItemBeans = new ArrayList<>();
        stageListItemBeans = new ArrayList<>();
        industryIds = new ArrayList<>();
        stageIds = new ArrayList<>();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_investor_apply_favorite;
    }

    @Override
    protected void initView(View view) {

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout_fragment_investor_apply);

        nextButton = (Button) view.findViewById(R.id.next_button_activity_investor_apply);

        foudEdit = (EditText) view.findViewById(R.id.foudCount_edit_activity_investor_apply);
        industryCategorySpinner = (MultiChooseSpinner) view.findViewById(R.id.industryCategory_multi_spinner_activity_investor_apply);
        stageSpinner = (MultiChooseSpinner) view.findViewById(R.id.stage_multi_spinner_activity_investor_apply);
    }

    @Override
    protected void initSet() {
        Log.i("TAG", "StepIIIApplyInvestor.initSet: count=" + visibleCount + ", visible=" + getUserVisibleHint());

        // Once visibleCount passes 1, later visible passes skip all of this, so no further text
        // watchers are added and the fields are not reset from the response.
        if (getUserVisibleHint() && visibleCount <= 1) {

            mInvestorGetResponse = (InvestorGetResponse) getArguments().getSerializable(ARGUMENT_INVESTOR_INFORMATION);

            foudEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A lone "0" is cleared, so the amount can never be exactly "0"; "10" or "05"
                    // stay as typed. Clearing calls this again with empty text, which stops there.
                    if("0".equals(editable.toString())) {
                        foudEdit.setText("");
                    }
                }
            });

            // Returning false leaves every touch to the spinners' own touch handling. The only
            // added effect is redrawing contentLayout.
            View.OnTouchListener touchUnEditListener= new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    contentLayout.invalidate();
                    return false;
                }
            };
            industryCategorySpinner.setOnTouchListener(touchUnEditListener);
            stageSpinner.setOnTouchListener(touchUnEditListener);

            // On the first pass the lists are still empty here; they are filled in place below,
            // and notifyDataSetChanged follows each fill.
            industryCategorySpinner.setData(industryListItemBeans);
            stageSpinner.setData(stageListItemBeans);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkOk()) {
                        next.launchNext(null,StepIIIApplyInvestor.this);
                    }
                }
            });

            // Prefilled only when a response was passed; either way the caret is then placed at
            // the end of the text.
            if (null != mInvestorGetResponse) {
                foudEdit.setText(mInvestorGetResponse.getFoudCount());
            }
            Editable foudText = foudEdit.getText();
            Selection.setSelection(foudText,foudText.length());

            // Anonymous subclasses, as the braces show, so each helper's element type is kept in
            // its generic superclass.
            DBHelper<DatadictIndustryCategoryListItemBean> dbHelper1 = new DBHelper<DatadictIndustryCategoryListItemBean>(getContext()) {};
            DBHelper<DatadictFinancingStageListItemBean> dbHelper2 = new DBHelper<DatadictFinancingStageListItemBean>(getContext()) {};

            List<DatadictIndustryCategoryListItemBean> industryListItemBeans1 = dbHelper1.queryAll();
            // Converts the response's categories and stages into the positions the spinners should
            // preselect, using the freshly loaded lists.
            IInvestorInfoAction investorInfoAction = new IInvestorInfoActionImpl(getActivity());

            // A null query result leaves the list and the spinner as they were and skips the
            // preselection.
            if (industryListItemBeans1 != null) {
                industryListItemBeans.clear();
                industryListItemBeans.addAll(industryListItemBeans1);
                industryCategorySpinner.notifyDataSetChanged();

                if (null != mInvestorGetResponse) {
                    // The log reads the first category, so this branch needs a response with at
                    // least one category.
                    Log.i("TAG", "StepIIIApplyInvestor.onResume: categoryId=" + mInvestorGetResponse.getCategories().get(0).getCategoryName());
                    industryCategorySpinner.setSelectedPositions(investorInfoAction.getIndustryIdsFromCategories(industryListItemBeans,mInvestorGetResponse.getCategories()));
                }
            }

            // Same fill and preselection for the financing stages.
            List<DatadictFinancingStageListItemBean> financingListItemBeans1 = dbHelper2.queryAll();
            if (financingListItemBeans1 != null) {
                stageListItemBeans.clear();
                stageListItemBeans.addAll(financingListItemBeans1);
                stageSpinner.notifyDataSetChanged();

                if (null != mInvestorGetResponse) {
                    stageSpinner.setSelectedPositions(investorInfoAction.getStageIdsFromStages(stageListItemBeans,mInvestorGetResponse.getStages()));
                }
            }
        }
    }

    /**
     * The first failing check shows its toast. The selected ids are copied only on success, so
     * the request carries the choice from the last successful Next.
     */
    private boolean checkOk() {
        if (TextUtils.isEmpty(foudEdit.getText())) {
            showToast(getResources().getString(R.string.input_foud));
        }
        else if (TextUtils.isEmpty(industryCategorySpinner.getContentText())) {
            showToast(getResources().getString(R.string.input_industry_category));
        }
        else if (TextUtils.isEmpty(stageSpinner.getContentText())) {
            showToast(getResources().getString(R.string.input_stage));
        }
        else {
            // Positions index into the loaded lists, so they rely on the spinners showing items in
            // list order; positions 0 and 2 give the ids of rows 0 and 2.
            industryIds.clear();
            for (int position : industryCategorySpinner.getSelectItemPositions()) {
                // Category ids are converted with Integer.valueOf, while stage ids already come as
                // numbers.
                industryIds.add(Integer.valueOf(industryListItemBeans.get(position).getCategoryId()));
            }
            stageIds.clear();
            for (int position : stageSpinner.getSelectItemPositions()) {
                stageIds.add(stageListItemBeans.get(position).getStageIdNumber());
            }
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

        // Needs a non-empty amount, as checked by checkOk, since parseDouble throws on empty text;
        // "1500" becomes 1500.0.
        map.put("foudCount",Double.parseDouble(foudEdit.getText().toString()));
        // The map holds the field lists themselves, so a later successful checkOk changes what an
        // earlier map contains.
        map.put("industryCategoryIDs",industryIds);
        map.put("stageIDs",stageIds);

        Log.i("TAG", "StepIIIApplyInvestor.getRequestMap: " + map);

        return map;
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!getUserVisibleHint()) {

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
