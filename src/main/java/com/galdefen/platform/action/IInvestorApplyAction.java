package com.galdefen.platform.action;

import android.support.v7.widget.Toolbar;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.fragment.InvestorApplyFragment.BaseApplyFragment;

import java.util.List;
import java.util.Map;

/**
 * 投资者认证
 */
public interface IInvestorApplyAction {
	/**
	 * 设置显示内容。
	 * @param index 页面编号。
	 * @param toolbar {@link Toolbar}
	 * @param viewPager {@link ViewPagerUnslid}
	 * @param titles 标题。
	 * @return 修正后的页面编号。
	 */
	int setShowPager(int index, Toolbar toolbar, ViewPagerUnslid viewPager, String[] titles);

	/**
	 * Returns one fragment per application step, each given the same investorGetResponse.
	 */
	List<BaseApplyFragment> initFragments(InvestorGetResponse investorGetResponse);

	String[] initTitles();

	/**
	 * Merges every fragment's request map into a single apply request.
	 */
	Map<String, Object> initApplyMap(List<BaseApplyFragment> list);

	IResponseListener initApplyListener();
}
