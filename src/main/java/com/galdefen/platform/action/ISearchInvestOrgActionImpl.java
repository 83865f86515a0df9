/*
 * Drives an organisation search-and-pick screen. initFragments builds four pager pages, each with
 * its own Bundle. Typed text goes to the result page through its arguments. The listeners set by
 * setResultFragment refill the shared result list and switch pages. Picking an item, or creating
 * one through clickButtonAdd, runs loadSelectFragment, which updates the selection lists and shows
 * the input page. clickMenuSave maps the chosen names back to beans and returns them through the
 * stored intent with RESULT_OK.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;
import com.galdefen.platform.fragment.SearchFragment.AddFragment;
import com.galdefen.platform.fragment.SearchFragment.EmptyFragment;
import com.galdefen.platform.fragment.SearchFragment.InputFragment;
import com.galdefen.platform.fragment.SearchFragment.ResultFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ISearchInvestOrgActionImpl extends BaseActionImpl<InvestOrgAssociativeWordsItemBean>
        implements ISearchInvestOrgAction {
    /**
     * Carries the result back: clickMenuSave adds the selected beans to this intent's extras
     * before passing it to setResult.
     */
    private Intent fromIntent;
    /**
     * In single mode a new pick replaces the old one, and getSelectBeanList stops at its first
     * match.
     */
    private boolean isSingle;

    public ISearchInvestOrgActionImpl(Activity abstractActivity, boolean isSingle, Intent intent) {
        super(abstractActivity);
        this.isSingle = isSingle;
        fromIntent = intent;
    }

    @Override
    public List<BaseFragment> initFragments() {
        // The add order fixes the indexes used by get(1), get(2) and the VIEW_INDEX constants.
        List<BaseFragment> resultFrags = new ArrayList<>();
        resultFrags.add(new EmptyFragment());
        resultFrags.add(new ResultFragment());
        //选择碎片
        resultFrags.add(new InputFragment());
        resultFrags.add(new AddFragment());

        // Every fragment gets a Bundle, so later code can write into getArguments() without
        // checking it for null.
        for (int i = 0; i < resultFrags.size(); i++) {
            Bundle bundle = new Bundle();

            resultFrags.get(i).setArguments(bundle);
        }
        return resultFrags;
    }

    /**
     * 根据已选择的名称返回对应的结果
     *
     * @param resultFrags
     * @param mResultList
     */
    @Override
    public void clickMenuSave(List<BaseFragment> resultFrags, List<InvestOrgAssociativeWordsItemBean> mResultList) {
        // Position 2 is the input page; despite the variable name, its items are full names,
        // compared against getFullName below.
        BaseFragment baseFragment = resultFrags.get(2);
        List<String> selectPosition = baseFragment.getItemList();
        Log.i("TAG", "ISearchInvestOrgActionImpl.clickMenuSave: selectPosition=" + selectPosition.size());
        ArrayList<InvestOrgAssociativeWordsItemBean> resultList = getSelectBeanList(mResultList, selectPosition);

        // With nothing matched, the user only sees a toast and the screen stays open.
        if (resultList.size() <= 0) {
            showToast(mActivity.getResources().getString(R.string.please_select_one_at_least));
        } else {
            Bundle bundle = new Bundle();
            Log.i("TAG", "ISearchInvestOrgActionImpl.clickMenuSave: resultList=" + resultList.size());
            // ArrayList is Serializable, which is why the helper returns ArrayList rather than
            // List.
            bundle.putSerializable("result", resultList);//返回数据
            fromIntent.putExtras(bundle);
            mActivity.setResult(Activity.RESULT_OK, fromIntent);
            mActivity.finish();
        }

    }

    /**
     * The output follows the order of mResultList, not the order of the selection: with results
     * [A, B, C] and names [C, A], it gives [A, C], and in single mode [A]. Names with no matching
     * bean are dropped.
     */
    private ArrayList<InvestOrgAssociativeWordsItemBean> getSelectBeanList(List<InvestOrgAssociativeWordsItemBean> mResultList, List<String> selectPosition) {
        ArrayList<InvestOrgAssociativeWordsItemBean> resultList = new ArrayList<>();

        for (int i = 0; i < mResultList.size(); i++) {

            for (String selectName : selectPosition) {
                InvestOrgAssociativeWordsItemBean r = mResultList.get(i);
                if (r.getFullName().equals(selectName)) {
                    resultList.add(r);
                    if (isSingle)
                        return resultList;
                }
            }

        }
        return resultList;
    }


    /**
     * A linear scan by full name, used to keep a second bean with the same full name out of
     * mResultList when lists are merged.
     */
    private static boolean containsFullName(List<InvestOrgAssociativeWordsItemBean> list, String fullName) {
        for (InvestOrgAssociativeWordsItemBean item : list) {
            if (item.getFullName().equals(fullName))
                return true;
        }
        return false;
    }

    @Override
    public Map<String, Object> initAddMap() {
        Map<String, Object> map = new HashMap<>();

        return map;
    }

    @Override
    public IResponseListenerSimpleImpl<InvestOrgAssociativeWordsItemBean> initAddListener(final Button addButton, final List<InvestOrgAssociativeWordsItemBean> mSelectList, final ArrayList<String> selectNameList, final List<BaseFragment> resultFrags, final ViewPagerUnslid resultView, final List<InvestOrgAssociativeWordsItemBean> mResultList) {
        // A created organisation is handled like a pick from the result list, using this object's
        // isSingle field.
        IResponseListenerSimpleImpl<InvestOrgAssociativeWordsItemBean> addListener = new IResponseListenerSimpleImpl<InvestOrgAssociativeWordsItemBean>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "ISearchInvestOrgActionImpl.onResponse: " + response);
            }

            @Override
            public void onResponseSuccess(InvestOrgAssociativeWordsItemBean bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "ISearchInvestOrgActionImpl.onResponseSuccess: " + bean);
                loadSelectFragment(isSingle, addButton, resultView, resultFrags, bean, selectNameList, mSelectList, mResultList);
            }
        };

        return addListener;
    }

    @Override
    public void clickButtonAdd(Map<String, Object> addMap, IResponseListenerSimpleImpl<InvestOrgAssociativeWordsItemBean> addListener, String investOrgName) {
        // The passed map is changed in place, so a reused map has these two keys overwritten.
        addMap.put("path", "/InvestOrg/Create/Temporary");
        addMap.put("orgName", investOrgName);
        request(addMap, addListener);

    }

    /**
     * 编辑框改变监听
     *
     * @param input
     * @param resultFrags
     */
    @Override
    public void editTextChanged(String input, List<BaseFragment> resultFrags) {
        // Position 1 is the result page; the input is stored under "key" in its arguments before
        // the page is told to refresh.
        BaseFragment baseFragment = resultFrags.get(1);
        Bundle arguments = baseFragment.getArguments();
        arguments.putString("key", input);
        baseFragment.notifyDataAdapter();
    }

    /**
     * 加载空的碎片
     */
    @Override
    public void loadEmptyFragment(Button addButton, ViewPagerUnslid resultView) {

        // No results shows the add button and moves the pager to the add page (3), not to
        // VIEW_INDEX_EMPTY.
        addButton.setVisibility(View.VISIBLE);
        resultView.setCurrentItem(ISearchInvestOrgAction.VIEW_INDEX_ADD, isSmoth);

    }

    /**
     * 加载结果碎片
     */
    @Override
    public void loadResultFragment(Button addButton, ViewPagerUnslid resultView, List<InvestOrgAssociativeWordsItemBean> mResultList) {
        // mResultList is not used here; the result page already shows the list.
        addButton.setVisibility(View.GONE);
        resultView.setCurrentItem(ISearchInvestOrgAction.VIEW_INDEX_RESULT, isSmoth);

    }

    /**
     * 加载选择碎片
     */
    @Override
    public void loadSelectFragment(boolean isSingle, Button addButton, ViewPagerUnslid resultView, List<BaseFragment> resultFrags, InvestOrgAssociativeWordsItemBean bean, ArrayList<String> selectNameList, List<InvestOrgAssociativeWordsItemBean> mSelectList, List<InvestOrgAssociativeWordsItemBean> mResultList) {
        // The isSingle parameter hides the field. In single mode, picking B after [A] leaves [B];
        // otherwise the pick is appended, giving [A, B].
        addButton.setVisibility(View.GONE);
        if (isSingle) {
            selectNameList.clear();
            mSelectList.clear();
        }
        selectNameList.add(bean.getFullName());
        mSelectList.add(bean);
        // The bean is appended, unless one with its full name is already there, so clickMenuSave
        // can find it by full name, even when it came from the add request.
        if (!containsFullName(mResultList, bean.getFullName()))
            mResultList.add(bean);
        //加载上次选择的信息，补偿到上次的状态
        BaseFragment baseFragment = resultFrags.get(2);
        // The input page reads the selected names from its arguments under ARGUMENT_LIST_KEY, then
        // it is refreshed and shown at position 2.
        Bundle arguments = baseFragment.getArguments();
        arguments.putStringArrayList(InputFragment.ARGUMENT_LIST_KEY, selectNameList);
        baseFragment.notifyDataAdapter();
        resultView.setCurrentItem(ISearchInvestOrgAction.VIEW_INDEX_INPUT, isSmoth);
    }
    
    @Override
    public void setResultFragment(final List<BaseFragment> resultFrags, final Button addButton, final ViewPagerUnslid resultView, final List<InvestOrgAssociativeWordsItemBean> mResultList, final ArrayList<String> selectNameList, final List<InvestOrgAssociativeWordsItemBean> mSelectList) {
        // The cast holds only while position 1 keeps the ResultFragment set up by initFragments.
        ResultFragment fragment = (ResultFragment) resultFrags.get(ISearchInvestOrgAction.VIEW_INDEX_RESULT);
        fragment.setOnResultListener(new ResultFragment.OnResultListener() {
            @Override
            public void resultEmptyListener() {
                loadEmptyFragment(addButton, resultView);
            }

            @Override
            public void resultListener(List<InvestOrgAssociativeWordsItemBean> resultList) {
                // The contents are replaced in place because this same list object is held by the
                // caller and by other listeners. Earlier picks that are missing from the new
                // results are added back, so with selection [A] and results [B, C] the list
                // becomes [B, C, A] and clickMenuSave can still find A.
                mResultList.clear();
                mResultList.addAll(resultList);
                for (InvestOrgAssociativeWordsItemBean selected : mSelectList) {
                    if (!containsFullName(mResultList, selected.getFullName()))
                        mResultList.add(selected);
                }

                loadResultFragment(addButton, resultView, mResultList);
            }
        });
        fragment.setOnItemSelectListener(new ResultFragment.OnItemSelectListener() {
            @Override
            public void itemSelectListener(View view, int position, InvestOrgAssociativeWordsItemBean investOrgAssociativeWordsItemBean) {
                loadSelectFragment(isSingle, addButton, resultView, resultFrags, investOrgAssociativeWordsItemBean, selectNameList, mSelectList, mResultList);
            }
        });

    }
}
