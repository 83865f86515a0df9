/*
 * Answers investor-profile questions from local data: it finds the user's city name through two
 * database helpers, and it finds where server-returned stages and categories sit in local
 * dictionary lists. It also joins their names into slash-separated strings. The methods share no
 * state, and each builds its own helper or buffer.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.util.Log;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.CityDBHelper;
import com.galdefen.platform.dbhelper.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class IInvestorInfoActionImpl extends BaseActionImpl<SimpleResponse>
		implements IInvestorInfoAction {

	public IInvestorInfoActionImpl(Activity activity) {
		super(activity);
	}

	/**
	 * 投资者城市名称
	 */
	@Override
	public String getCityInfo() {
		DBHelper<UserInfoBean> dbHelper = new DBHelper<UserInfoBean>(
				mActivity.getApplicationContext()) {
		};
		// Reads the single stored user row; its city id is resolved through the city table by
		// getCityNameById.
		UserInfoBean userInfoBean = dbHelper.querySingle();
		String cityId = userInfoBean.getCityId();
		return getCityNameById(cityId);
	}

	@Override
	public List<Integer> getStageIdsFromStages(
			List<DatadictFinancingStageListItemBean> industryListItemBeans,
			List<InvestorGetResponse.StagesBean> stages) {
		List<Integer> list = new ArrayList<>();
		if (stages != null && industryListItemBeans!=null) {
			// Each local id (a String) is compared with the server id turned into text by +"", and
			// local index i is added once per matching server entry, so results follow local
			// order. For example, local ids ["1","2","3"] with server ids [3,1] give [0,2]. A null
			// list gives an empty result.
			for (int i = 0; i < industryListItemBeans.size(); i++) {
				for (int j = 0; j < stages.size(); j++) {
					if(industryListItemBeans.get(i).getStageId().equals(stages.get(j).getStageId()+"")){
						Log.i("TAG", "IInvestorInfoActionImpl.getStageIdsFromStages: 当前id="+stages.get(j).getStageId()+"，name="+stages.get(j).getStageName());
						list.add(i);
					}
				}
			}
		}
		return list;
	}

	@Override
	public List<Integer> getIndustryIdsFromCategories(
			List<DatadictIndustryCategoryListItemBean> industryListItemBeans,
			List<InvestorGetResponse.CategoriesBean> categories) {
		List<Integer> list = new ArrayList<>();
		if (industryListItemBeans != null && categories != null) {
			// Uses the same matching scheme as getStageIdsFromStages, but on category ids.
			for (int i = 0; i < industryListItemBeans.size(); i++) {
				for (int j = 0; j < categories.size(); j++) {
					if (industryListItemBeans.get(i).getCategoryId()
							.equals(categories.get(j).getCategoryId() + "")) {
						Log.i("TAG", "IInvestorInfoActionImpl.getIndustryIdsFromCategories: 当前name="+categories.get(j).getCategoryName());
						list.add(i);
					}
				}
			}
		}
		return list;
	}

	@Override
	public String concatCategoriesList(
			List<InvestorGetResponse.CategoriesBean> categories) {
		StringBuffer sBuffer = new StringBuffer();
		// Appends each name followed by "/", then drops the trailing slash, so [A,B] gives "A/B"
		// and an empty list gives "".
		for (InvestorGetResponse.CategoriesBean categoriesBean : categories) {
			sBuffer.append(categoriesBean.getCategoryName()).append("/");
		}
		String sub = null;
		if(sBuffer.length()>0){
			sub= sBuffer.substring(0, sBuffer.length() - 1);
		}
		else {
			sub=sBuffer.toString();
		}
		return sub;
	}

	private String getCityNameById(String cityId) {
		CityDBHelper db = new CityDBHelper(mActivity.getApplication());
		CityBean cityBean = db.queryModelByMainkey(cityId);
		// Returns an empty string when no city row matches the id.
		return cityBean != null ? cityBean.getChineseName() : "";
	}

	@Override
	public String concatStagesList(
			List<InvestorGetResponse.StagesBean> stagesBeen) {
		StringBuffer sBuffer = new StringBuffer();
		// Joins the stage names with "/" in the same way as concatCategoriesList.
		for (InvestorGetResponse.StagesBean stagesBean : stagesBeen) {
			sBuffer.append(stagesBean.getStageName()).append("/");
		}
		String sub = null;
		if (sBuffer.length() > 0) {
			sub = sBuffer.substring(0, sBuffer.length() - 1);
		} else {
			sub = sBuffer.toString();
		}
		return sub;
	}
}
