/*
 * Downloads a fixed set of twenty data-dictionary lists from the server, keeps each in a local
 * database table through DBHelper, and stops the service once every list has been handled. onStart
 * picks one of two routes. It uses the plain three-argument requestDatadict for every path when
 * the startup extras or their dictionary sections are missing. Otherwise it uses the version-aware
 * overload, which compares a version string per list taken from the two extras. Both routes record
 * each path in mDictionaryMap, and the three-argument method downloads only into an empty table.
 * isInitFinished checks that map against DictionarySize, and whichever call completes the set
 * calls stopSelf.
 */
package com.galdefen.platform.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.net.NetUtil;
import com.galdefen.base.util.Log;
import com.galdefen.platform.bean.AppStartupResponse;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.CountryBean;
import com.galdefen.platform.bean.DatadictAccountChangeTypeListItemBean;
import com.galdefen.platform.bean.DatadictAppTypeListItemBean;
import com.galdefen.platform.bean.DatadictArticleCategoryListItemBean;
import com.galdefen.platform.bean.DatadictCertTypeListItemBean;
import com.galdefen.platform.bean.DatadictChannelListItemBean;
import com.galdefen.platform.bean.DatadictDegreeListItemBean;
import com.galdefen.platform.bean.DatadictDistrictListItemBean;
import com.galdefen.platform.bean.DatadictExpertiseFieldListItemBean;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictGenderListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.DatadictInvestorTypeListItemBean;
import com.galdefen.platform.bean.DatadictMarketDataCategoryListItemBean;
import com.galdefen.platform.bean.DatadictMarketDataListItemBean;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;
import com.galdefen.platform.bean.DatadictProjectStageListItemBean;
import com.galdefen.platform.bean.DatadictReportCauseListItemBean;
import com.galdefen.platform.bean.ProvinceBean;
import com.galdefen.platform.dbhelper.DBHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A started service only; onBind refuses binding, so all work begins from start intents delivered
 * to onStart.
 */
public class RequestDatadictService extends Service{

	/**
	 * Created on first use by getRequestQueue and shared by every download this service instance
	 * issues.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Maps each request path to false while its download is being set up and to true once handled;
	 * keys are paths, so repeated calls for one path never add entries.
	 */
	private ConcurrentHashMap<String, Boolean> mDictionaryMap = new ConcurrentHashMap<String, Boolean>();
	/**
	 * Extra key for the startup response whose dictionary versions are passed as version_old.
	 */
	public static final String EXT_INTENT_SERILIZABLE_STARTRESPONSE = "mAppStartupResponse";
	/**
	 * Extra key for the second startup response; its absence sends onStart down the unversioned
	 * route, and its versions are passed as version_new.
	 */
	public static final String EXT_INTENT_SERILIZABLE_STARTRESPONSE0 = "mAppStartupResponse0";
	/**
	 * Must equal the number of distinct paths onStart requests, currently 20, because
	 * isInitFinished compares the map size to it exactly; with 19 paths the service would never
	 * stop itself.
	 */
	private static final int DictionarySize = 20;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Throwing here means any bindService caller fails, which keeps the service lifecycle tied
		// to start and stopSelf.
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.i("TAG", "RequestDatadictService.onStart: ");
		// A null intent, as after a restart with no redelivery, leaves both responses null and
		// leads to the unversioned route below.
		AppStartupResponse mAppStartupResponse0 = intent == null ? null : (AppStartupResponse) intent.getSerializableExtra(EXT_INTENT_SERILIZABLE_STARTRESPONSE0);
		AppStartupResponse response = intent == null ? null : (AppStartupResponse) intent.getSerializableExtra(EXT_INTENT_SERILIZABLE_STARTRESPONSE);
		Log.i("TAG", "RequestDatadictService.onStart: response=" + response);
		Log.i("TAG", "RequestDatadictService.onStart: response0=" + mAppStartupResponse0);
		// Without the second response there are no versions to compare, so all twenty lists go
		// through the plain method; each is still skipped if its table already holds rows.
		if(mAppStartupResponse0 == null){
			Log.i("TAG", "initData: 3333333333333333333333333333333333333333333");
			requestDatadict("/Datadict/Country/List", BaseListResponse.class, CountryBean.class);
			requestDatadict("/Datadict/Province/List", BaseListResponse.class, ProvinceBean.class);
			requestDatadict("/Datadict/City/List", BaseListResponse.class, CityBean.class);
			
			requestDatadict("/Datadict/District/List", BaseListResponse.class, DatadictDistrictListItemBean.class);
			requestDatadict("/Datadict/IndustryCategory/List", BaseListResponse.class, DatadictIndustryCategoryListItemBean.class);
			requestDatadict("/Datadict/ExpertiseField/List", BaseListResponse.class, DatadictExpertiseFieldListItemBean.class);
			requestDatadict("/Datadict/FinancingStage/List", BaseListResponse.class, DatadictFinancingStageListItemBean.class);
			requestDatadict("/Datadict/ArticleCategory/List", BaseListResponse.class, DatadictArticleCategoryListItemBean.class);
			requestDatadict("/Datadict/AccountChangeType/List", BaseListResponse.class, DatadictAccountChangeTypeListItemBean.class);
			requestDatadict("/Datadict/AppType/List", BaseListResponse.class, DatadictAppTypeListItemBean.class);
			requestDatadict("/Datadict/CertType/List", BaseListResponse.class, DatadictCertTypeListItemBean.class);
			requestDatadict("/Datadict/Channel/List", BaseListResponse.class, DatadictChannelListItemBean.class);
			requestDatadict("/Datadict/Gender/List", BaseListResponse.class, DatadictGenderListItemBean.class);
			requestDatadict("/Datadict/Degree/List", BaseListResponse.class, DatadictDegreeListItemBean.class);
			requestDatadict("/Datadict/InvestorType/List", BaseListResponse.class, DatadictInvestorTypeListItemBean.class);
			requestDatadict("/Datadict/ProjectStage/List", BaseListResponse.class, DatadictProjectStageListItemBean.class);
			requestDatadict("/Datadict/MoneyUnit/List", BaseListResponse.class, DatadictMoneyUnitListItemBean.class);
			requestDatadict("/Datadict/MarketDataCategory/List", BaseListResponse.class, DatadictMarketDataCategoryListItemBean.class);
			requestDatadict("/Datadict/MarketData/List", BaseListResponse.class, DatadictMarketDataListItemBean.class);
			requestDatadict("/Datadict/ReportCause/List", BaseListResponse.class, DatadictReportCauseListItemBean.class);
		}else{
			Log.i("TAG", "initData: 44444444444444444444444444444444444444444444444");
			// The first response supplies version_old and the second version_new in the calls
			// below.
			AppStartupResponse.DatadictBean mDatadictBean = response.getDatadict();
			AppStartupResponse.DatadictBean mDatadictBean0 = mAppStartupResponse0.getDatadict();
			// If either dictionary section is missing, version pairs can't be formed, so the code
			// falls back to the same unversioned requests as the first branch.
			if(mDatadictBean == null || mDatadictBean0 == null){
				Log.i("TAG", "initData: 55555555555555555555555555555555555555555");
				requestDatadict("/Datadict/Country/List", BaseListResponse.class, CountryBean.class);
				requestDatadict("/Datadict/Province/List", BaseListResponse.class, ProvinceBean.class);
				requestDatadict("/Datadict/City/List", BaseListResponse.class, CityBean.class);
				
				requestDatadict("/Datadict/District/List", BaseListResponse.class, DatadictDistrictListItemBean.class);
				requestDatadict("/Datadict/IndustryCategory/List", BaseListResponse.class, DatadictIndustryCategoryListItemBean.class);
				requestDatadict("/Datadict/ExpertiseField/List", BaseListResponse.class, DatadictExpertiseFieldListItemBean.class);
				requestDatadict("/Datadict/FinancingStage/List", BaseListResponse.class, DatadictFinancingStageListItemBean.class);
				requestDatadict("/Datadict/ArticleCategory/List", BaseListResponse.class, DatadictArticleCategoryListItemBean.class);
				requestDatadict("/Datadict/AccountChangeType/List", BaseListResponse.class, DatadictAccountChangeTypeListItemBean.class);
				requestDatadict("/Datadict/AppType/List", BaseListResponse.class, DatadictAppTypeListItemBean.class);
				requestDatadict("/Datadict/CertType/List", BaseListResponse.class, DatadictCertTypeListItemBean.class);
				requestDatadict("/Datadict/Channel/List", BaseListResponse.class, DatadictChannelListItemBean.class);
				requestDatadict("/Datadict/Gender/List", BaseListResponse.class, DatadictGenderListItemBean.class);
				requestDatadict("/Datadict/Degree/List", BaseListResponse.class, DatadictDegreeListItemBean.class);
				requestDatadict("/Datadict/InvestorType/List", BaseListResponse.class, DatadictInvestorTypeListItemBean.class);
				requestDatadict("/Datadict/ProjectStage/List", BaseListResponse.class, DatadictProjectStageListItemBean.class);
				requestDatadict("/Datadict/MoneyUnit/List", BaseListResponse.class, DatadictMoneyUnitListItemBean.class);
				requestDatadict("/Datadict/MarketDataCategory/List", BaseListResponse.class, DatadictMarketDataCategoryListItemBean.class);
				requestDatadict("/Datadict/MarketData/List", BaseListResponse.class, DatadictMarketDataListItemBean.class);
				requestDatadict("/Datadict/ReportCause/List", BaseListResponse.class, DatadictReportCauseListItemBean.class);
				
			}else{
				Log.i("TAG", "initData: 66666666666666666666666666666666666666666666666");
				// Each call passes one list's old and new version; for example "3" and "3" with a
				// non-empty Country table sends no request, while "3" and "4" empties that table
				// and downloads it again.
				requestDatadict(mDatadictBean.get_Country(), mDatadictBean0.get_Country(), "/Datadict/Country/List", BaseListResponse.class, CountryBean.class);
				requestDatadict(mDatadictBean.get_Province(), mDatadictBean0.get_Province(), "/Datadict/Province/List", BaseListResponse.class, ProvinceBean.class);
				requestDatadict(mDatadictBean.get_City(), mDatadictBean0.get_City(), "/Datadict/City/List", BaseListResponse.class, CityBean.class);
				
				requestDatadict(mDatadictBean.get_District(), mDatadictBean0.get_District(), "/Datadict/District/List", BaseListResponse.class, DatadictDistrictListItemBean.class);
				requestDatadict(mDatadictBean.get_IndustryCategory(), mDatadictBean0.get_IndustryCategory(), "/Datadict/IndustryCategory/List", BaseListResponse.class, DatadictIndustryCategoryListItemBean.class);
				requestDatadict(mDatadictBean.get_ExpertiseField(), mDatadictBean0.get_ExpertiseField(), "/Datadict/ExpertiseField/List", BaseListResponse.class, DatadictExpertiseFieldListItemBean.class);
				requestDatadict(mDatadictBean.get_FinancingStage(), mDatadictBean0.get_FinancingStage(), "/Datadict/FinancingStage/List", BaseListResponse.class, DatadictFinancingStageListItemBean.class);
				requestDatadict(mDatadictBean.get_ArticleCategory(), mDatadictBean0.get_ArticleCategory(), "/Datadict/ArticleCategory/List", BaseListResponse.class, DatadictArticleCategoryListItemBean.class);
				requestDatadict(mDatadictBean.get_AccountChangeType(), mDatadictBean0.get_AccountChangeType(), "/Datadict/AccountChangeType/List", BaseListResponse.class, DatadictAccountChangeTypeListItemBean.class);
				requestDatadict(mDatadictBean.get_AppType(), mDatadictBean0.get_AppType(), "/Datadict/AppType/List", BaseListResponse.class, DatadictAppTypeListItemBean.class);
				requestDatadict(mDatadictBean.get_CertType(), mDatadictBean0.get_CertType(), "/Datadict/CertType/List", BaseListResponse.class, DatadictCertTypeListItemBean.class);
				requestDatadict(mDatadictBean.get_Channel(), mDatadictBean0.get_Channel(), "/Datadict/Channel/List", BaseListResponse.class, DatadictChannelListItemBean.class);
				requestDatadict(mDatadictBean.get_Gender(), mDatadictBean0.get_Gender(), "/Datadict/Gender/List", BaseListResponse.class, DatadictGenderListItemBean.class);
				requestDatadict(mDatadictBean.get_Degree(), mDatadictBean0.get_Degree(), "/Datadict/Degree/List", BaseListResponse.class, DatadictDegreeListItemBean.class);
				requestDatadict(mDatadictBean.get_InvestorType(), mDatadictBean0.get_InvestorType(), "/Datadict/InvestorType/List", BaseListResponse.class, DatadictInvestorTypeListItemBean.class);
				requestDatadict(mDatadictBean.get_ProjectStage(), mDatadictBean0.get_ProjectStage(), "/Datadict/ProjectStage/List", BaseListResponse.class, DatadictProjectStageListItemBean.class);
				requestDatadict(mDatadictBean.get_MoneyUnit(), mDatadictBean0.get_MoneyUnit(), "/Datadict/MoneyUnit/List", BaseListResponse.class, DatadictMoneyUnitListItemBean.class);
				requestDatadict(mDatadictBean.get_MarketDataCategory(), mDatadictBean0.get_MarketDataCategory(), "/Datadict/MarketDataCategory/List", BaseListResponse.class, DatadictMarketDataCategoryListItemBean.class);
				requestDatadict(mDatadictBean.get_MarketData(), mDatadictBean0.get_MarketData(), "/Datadict/MarketData/List", BaseListResponse.class, DatadictMarketDataListItemBean.class);
				requestDatadict(mDatadictBean.get_ReportCause(), mDatadictBean0.get_ReportCause(), "/Datadict/ReportCause/List", BaseListResponse.class, DatadictReportCauseListItemBean.class);
				
			}
		}
	}

	/**
	 * Lazily builds one Volley queue from the application context so the twenty requests share it
	 * rather than each creating its own.
	 */
	private RequestQueue getRequestQueue(){
		if(null == mRequestQueue){
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}
	
	/**
	 * Queries the table for itemClass and sends a request only when it is empty or the query
	 * fails. Rows already present are kept as they are; the version-aware overload empties the
	 * table first when the version changed.
	 */
	public <LR extends BaseListResponse, Item extends Serializable> void requestDatadict(final String pathString, 
			final Class<LR> listResponse, final Class<Item> itemClass){
		try{
			// The anonymous subclass returns itemClass from getTClass because the generic Item
			// type is erased at runtime and DBHelper needs the concrete class.
			DBHelper<Item> helper = new DBHelper<Item>(getApplicationContext()) {
				
				@Override
				public Class<Item> getTClass() {
					return itemClass;
				}
			};
			List<Item> itemList = null;
			// A failed query leaves itemList null, which the check below treats like an empty
			// table, so the list is downloaded.
			try{
				itemList = helper.queryAll();
			}catch(Exception e){
				e.printStackTrace();
			}
			// flag is true only when rows already exist; then no request is sent and the finally
			// block just marks the path done.
			boolean flag = itemList != null && itemList.size() > 0;
			if(flag){
				Log.i("TAG", "RequestDatadictService.requestDatadict: flag=" + flag);
			}else{
				// The request carries only the path; NetUtil receives it inside the params map.
				Map<String, Object> params = new HashMap<String, Object>();
				params.clear();
				params.put("path", pathString);
				
				// This pending mark is overwritten with true by the finally block as soon as this
				// method returns, which is right after the request is queued, not when its
				// response arrives.
				mDictionaryMap.put(pathString, false);
				NetUtil.request(this.getApplicationContext(), getRequestQueue(), params,
						new IResponseListenerSimpleImpl<LR>(){
					@Override
					public Class<LR> getTClass() {
						return listResponse;
					}
					
					@Override
					protected LR getBeanFromJson(String jsonString, Class<LR> classzz)throws Exception {
						// Parsing is given itemClass for the list elements, so getList on the
						// result holds Item objects that saveList can store.
						return (LR) JsonUtil.getListFromJson(jsonString, listResponse, itemClass);
					}
					
					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.i("TAG", "requestDatadict: response" + response);
					}
					
					@Override
					public void onResponseSuccess(LR newResult) {
						super.onResponseSuccess(newResult);
						try{
							// A failed save is only printed; the path stays marked done, so
							// nothing retries it during this run.
							helper.saveList(newResult.getList());
						}catch(Exception e){
							e.printStackTrace();
						}
						try{
							// Re-reads the whole table after saving purely to log its contents as
							// JSON.
							Log.i("ListItemBean", "onResponseSuccess: " + JsonUtil.toJson(helper.queryAll()));
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Runs for both branches and even after an exception, so every call marks its path
			// true exactly once; the call that marks the twentieth path stops the service.
			mDictionaryMap.put(pathString, true);
			boolean isfinish = isInitFinished();
			if(isfinish){
				stopSelf();
			}
		}
	}

	boolean isInitFinished(){
		boolean result = false;
		// Fewer than DictionarySize entries means some paths were never reached; for example,
		// after 19 calls the size is 19 and the result is false.
		if(mDictionaryMap.isEmpty() || mDictionaryMap.size() != DictionarySize){
			return result;
		}
		Set<Map.Entry<String, Boolean>> entrySet = mDictionaryMap.entrySet();
		for(Map.Entry<String, Boolean> entry : entrySet){
			// Any entry still false, meaning its download setup has not finished, keeps the
			// service running.
			if(!Boolean.TRUE.equals(entry.getValue())){
				return result;
			}
		}
		return true;
	}
	
	/**
	 * Version-aware variant: a missing or changed version empties the table and hands off to the
	 * three-argument method, which then downloads the list; an equal version with a non-empty
	 * table just marks the path done.
	 */
	public <LR extends BaseListResponse, Item extends Serializable> void requestDatadict(String version_old, 
			String version_new, String pathString, Class<LR> listResponse, Class<Item> itemClass){
		// isFail is true when either version is null or the two differ, so a list with no known
		// version is always refreshed.
		boolean isFail = compareFail(version_old, version_new);
		DBHelper<Item> helper = new DBHelper<Item>(getApplicationContext()) {
			
			@Override
			public Class<Item> getTClass() {
				return itemClass;
			}
		};
		if(isFail){
			try{
				// A failed reset is only printed, and the download below is still attempted.
				helper.saveList(new ArrayList<Item>());
			}catch(Exception e){
				e.printStackTrace();
			}
			// The three-argument method then finds the table empty, requests the list and marks
			// the path itself.
			requestDatadict(pathString, listResponse, itemClass);
		}else{
			try{
				List<Item> itemList = null;
				try{
					itemList = helper.queryAll();
				}catch(Exception e){
					e.printStackTrace();
				}
				boolean flag = itemList != null && itemList.size() > 0;
				// This branch marks the path and then calls isInitFinished itself, so it can
				// reach stopSelf even when the final paths all take this branch.
				if(flag){
					mDictionaryMap.put(pathString, true);
					if(isInitFinished()){
						stopSelf();
					}
				}else{
					// Equal versions but an empty table, or a failed query, still require a
					// download; the three-argument method does the marking.
					requestDatadict(pathString, listResponse, itemClass);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * @return <b>true</b>表示老的跟新的不一致或者老的和新的为空 <b>false</b>表示老的跟新的一致
	 */
	private boolean compareFail(String old, String now){
		// Starts as true so that a null on either side reports a mismatch without further checks;
		// for example, old null and now "2" gives true.
		boolean result = true;
		if(old != null && now != null){
			try{
				// Only exact string equality clears the flag; "2" and "2.0" count as different
				// versions.
				if(old.equals(now)){
					result = false;
				}
			}catch(Exception e){
				e.printStackTrace();
				result = true;
			}
		}
		return result;
	}
}
