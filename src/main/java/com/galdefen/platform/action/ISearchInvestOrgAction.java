/*
 * Declares the contract for a search screen that flips a pager among four fragments, keeps a list
 * of selected organisations and can create a new organisation by request. The caller owns the
 * fragment list, the selection lists and the result list and passes them into each call, so every
 * method works on the same shared objects.
 */
package com.galdefen.platform.action;

import android.widget.Button;

import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ISearchInvestOrgAction {

    /**
     * These values are pager positions and must match the order of the fragments in the list built
     * by initFragments, where position 0 is the waiting page and position 3 is the add page.
     */
    int VIEW_INDEX_EMPTY = 0;//等待状态
    int VIEW_INDEX_RESULT = 1;//查询结果
    int VIEW_INDEX_INPUT= 2;//输入结果
    int VIEW_INDEX_ADD = 3;//添加投资机构

    /**
     * Interface fields are implicitly static and final, so this is a constant false that is passed
     * as the smooth-scroll argument of setCurrentItem.
     */
    boolean isSmoth = false;

    /**
     * 初始化碎片
     */
    List<BaseFragment> initFragments();

    /**
     * 菜单保存，提交结果
     */
    void clickMenuSave(List<BaseFragment> resultFrags, List<InvestOrgAssociativeWordsItemBean> mResultList);


    /**
     * Sends the creation request built on addMap with the typed name; addListener is normally the
     * one returned by initAddListener, so a created organisation becomes a selection.
     */
    void clickButtonAdd(Map<String, Object> addMap, IResponseListenerSimpleImpl<InvestOrgAssociativeWordsItemBean> addListener, String investOrgName);


    /**
     * 添加投资机构的监听
     */
    IResponseListenerSimpleImpl<InvestOrgAssociativeWordsItemBean> initAddListener(Button addButton, List<InvestOrgAssociativeWordsItemBean> mSelectList, final ArrayList<String> selectNameList, List<BaseFragment> resultFrags, ViewPagerUnslid resultView, List<InvestOrgAssociativeWordsItemBean> mResultList);

    /**
     * 初始化添加的map
     */
    Map<String, Object> initAddMap();

    /**
     * 编辑框改变监听
     */
    void editTextChanged(String input, List<BaseFragment> resultFrags);


    /**
     * 加载空的碎片
     */
    void loadEmptyFragment(Button addButton, ViewPagerUnslid resultView);

    /**
     * 加载结果碎片
     */
    void loadResultFragment(Button addButton, ViewPagerUnslid resultView, List<InvestOrgAssociativeWordsItemBean> mResultList);

    /**
     * 加载选择碎片
     */
    void loadSelectFragment(boolean isSingle, Button addButton, ViewPagerUnslid resultView, List<BaseFragment> resultFrags, InvestOrgAssociativeWordsItemBean bean, ArrayList<String> selectNameList, List<InvestOrgAssociativeWordsItemBean> mSelectList, List<InvestOrgAssociativeWordsItemBean> mResultList);

    /**
     * Installs the result and item-select listeners on the fragment at position 1; it needs the
     * list from initFragments, because it casts that entry to ResultFragment.
     */
    void setResultFragment(List<BaseFragment> resultFrags, Button addButton, ViewPagerUnslid resultView, List<InvestOrgAssociativeWordsItemBean> mResultList, ArrayList<String> selectNameList, List<InvestOrgAssociativeWordsItemBean> mSelectList);


}
