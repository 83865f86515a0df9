package com.galdefen.platform.action;

import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.InvestorGetResponse;

import java.util.List;

/**
 * Turns investor data from the server into display text and into positions in the local dictionary
 * lists.
 */
public interface IInvestorInfoAction {
	/**
	 * 得到投资者的城市名
	 */
	String getCityInfo();

	/**
	 *  得到投资者的轮次在本地数据中的位置
	 * @param industryListItemBeans  本地数据
	 * @param stages   服务器返回的数据
	 * @return  匹配项在本地数据中的下标
	 */
	List<Integer> getStageIdsFromStages(
			List<DatadictFinancingStageListItemBean> industryListItemBeans,
			List<InvestorGetResponse.StagesBean> stages);

	/**
	 * 得到投资者分类在本地数据中的位置
	 * @param industryListItemBeans   本地数据
	 * @param categories   服务器返回的数据
	 * @return  匹配项在本地数据中的下标
	 */
	List<Integer> getIndustryIdsFromCategories(
			List<DatadictIndustryCategoryListItemBean> industryListItemBeans,
			List<InvestorGetResponse.CategoriesBean> categories);

   /**
    *  将服务返回的categories数据拼接起来
    * @param categories  服务返回的categories
    * @return  拼接起来的数据
    */

	String concatCategoriesList(List<InvestorGetResponse.CategoriesBean> categories);

	/**
	 *  将服务器返回的stages数据拼接起来
	 * @param stagesBeen  服务器返回的stages
	 * @return  拼接起来的数据
	 */
	String concatStagesList(List<InvestorGetResponse.StagesBean> stagesBeen);
}
