/*
 * Lets the user choose, category by category, which market-data items a project carries, and hands
 * the choice back to the caller. Market data passed in through the intent is indexed by data id.
 * initViews reads categories and items from the local database, groups the items by category id
 * and builds one GaldefenMultiChoose row per category, preselecting what the project already had.
 * Every selection change recounts the picks across all rows into the submit button label. On
 * submit, getSelectedDatas turns each row's picks back into ProjectMarketDataBean objects and
 * returns them under the same extra key that carried the input.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.library.widget.GaldefenMultiChoose;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.AddOperateDataResponse;
import com.galdefen.platform.bean.DatadictMarketDataCategoryListItemBean;
import com.galdefen.platform.bean.DatadictMarketDataListItemBean;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectGetResponse.ProjectMarketDataBean;
import com.galdefen.platform.bean.ProjectGetResponse.ProjectMarketDataBean.DataBean;
import com.galdefen.platform.dbhelper.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 发布项目时选择运营数据
 * 
 */
public class AddOperateDataActivity extends
		BaseActivity<AddOperateDataResponse> {

	/**
	 * 提交按钮
	 */
	private Button mSubmitaddoperatebtn;

	/**
	 * 运营数据控件
	 */
	private LinearLayout mDatasLinearLayout;
	
	/**
	 * Categories from the local database, loaded at most once by initViews or getSelectedDatas;
	 * row i of mDatasLinearLayout is built from entry i.
	 */
	List<DatadictMarketDataCategoryListItemBean> categoryList;
	
	/**
	 * 项目ID
	 */
	private String mProjectId;
	
	/**
	 * 项目包含的运营数据
	 */
	private ArrayList<ProjectMarketDataBean> mProjectMarketDataBeans;
	
	/**
	 * Existing DataBean objects keyed by String.valueOf(dataId); filled from the intent and read
	 * by getSelectedDatas, so an already chosen item keeps its stored bean when it is chosen
	 * again.
	 */
	Map<String, DataBean> mProjectMarketDataMap = new HashMap<String, ProjectGetResponse.ProjectMarketDataBean.DataBean>();
	
	ArrayList<ArrayList<Integer>> selectList = new ArrayList<ArrayList<Integer>>();
	
	public static final String EXTRA_PROJECT_PROJECTID = "projectID";
	
	/**
	 * The caller sends this extra and also gets the result back under it.
	 */
	public static final String EXTRA_PROJECT_MARKETDATAS = "projectMarketDatas";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_addoperatedata);

	}

	@Override
	public void findViewById() {
		mSubmitaddoperatebtn = (Button) findViewById(R.id.submit_addoperate_btn);
		
		mDatasLinearLayout = (LinearLayout) findViewById(R.id.datasLinearLayout_activity_add_operate_data);
		
	}

	@Override
	public void initDataFromIntent() {
		
		mProjectId = getIntent().getStringExtra(EXTRA_PROJECT_PROJECTID);
		
		// Stays null when the caller passes no market data; every later read checks for that.
		mProjectMarketDataBeans = (ArrayList<ProjectMarketDataBean>) getIntent().getSerializableExtra(EXTRA_PROJECT_MARKETDATAS);

		if (mProjectMarketDataBeans != null && mProjectMarketDataBeans.size()>0) {
			
			for (int i = 0; i < mProjectMarketDataBeans.size(); i++) {
				
				ProjectMarketDataBean one = mProjectMarketDataBeans.get(i);
				
				// 跳过为空或没有数据的运营数据
				if (one != null && one.getData() != null && one.getData().size() > 0) {
					
					for (DataBean dataBean : one.getData()) {
						
						// Entries without a data id are skipped; when two entries share an id, the
						// later one replaces the earlier in the map.
						if (mProjectMarketDataMap != null && dataBean != null && dataBean.getDataId() != null) {
						
						mProjectMarketDataMap.put(String.valueOf(dataBean.getDataId()), dataBean);
						
						}
					}
				}
			}
		}

	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initViews() {
		// Passes null because the screen is built only from the local database and intent data,
		// not from a response bean.
		initViews(null);
	}

	@Override
	public void initViews(AddOperateDataResponse bean) {

			// Cached after the first query, so later calls reuse the same category list.
			if (categoryList == null) {
				DBHelper<DatadictMarketDataCategoryListItemBean> dbHelper = new DBHelper<DatadictMarketDataCategoryListItemBean>(
						getBaseContext()) {
				};
				categoryList = dbHelper.queryAll();
			}
			
			// With no categories, no rows are added and the layout is left unchanged.
			if (categoryList != null && categoryList.size() != 0) {
				DBHelper<DatadictMarketDataListItemBean> dbHelper2 = new DBHelper<DatadictMarketDataListItemBean>(
						getBaseContext()) {
				};

				List<DatadictMarketDataListItemBean> dataList = dbHelper2
						.queryAll();

				// Groups every item under its category id in map, with a cost of items times
				// categories; an item whose category matches none is left out. Example: items
				// A(1), B(2), C(1) with categories 1 and 2 give {1:[A,C], 2:[B]}.
				if (categoryList != null && dataList != null && dataList.size() > 0) {
					for (DatadictMarketDataListItemBean dataItem : dataList) {
						for (DatadictMarketDataCategoryListItemBean categoryItem : categoryList) {
							// Assumes each category id is non-null, since equals is called on it.
							if (categoryItem.getCategoryId().equals(dataItem.getCategoryId())) {
								if (map.get(categoryItem.getCategoryId()) == null) {
									List<DatadictMarketDataListItemBean> cs = new ArrayList<DatadictMarketDataListItemBean>();
									cs.add(dataItem);
									map.put(categoryItem.getCategoryId(), cs);
								} else {
									map.get(categoryItem.getCategoryId()).add(dataItem);
								}
								
							}
						}
					}
				}
				
				// Old rows are removed first so the children match categoryList one to one.
				// computeNumber and getSelectedDatas cast every child to GaldefenMultiChoose, so
				// this layout must hold only those rows.
				mDatasLinearLayout.removeAllViewsInLayout();
				
				for (int i = 0; i < categoryList.size(); i++) {
					
					GaldefenMultiChoose mewGaldefenMultiChoose = new GaldefenMultiChoose(getBaseContext());
					mewGaldefenMultiChoose.setTitleText(categoryList.get(i).getCategoryName());
					mewGaldefenMultiChoose.setContentLayoutShow(false);
					mewGaldefenMultiChoose.setSpinnerShow(true);
					// A category with no items in map receives setData(null).
					mewGaldefenMultiChoose.setData(map.get(categoryList.get(i).getCategoryId()));
					
					ProjectMarketDataBean selectedProjectMarketDataBean = getSelectedProjectMarketDataBeanByCategoryId(categoryList
							.get(i).getCategoryId());

					Log.d(TAG,
							"1111111111111111111111111111111111111selectedProjectMarketDataBean:\n "
									+ JsonUtil.toJson(selectedProjectMarketDataBean));
					
					// Preselects only when the project already has data in this category;
					// getSelectPositions maps that bean's DataBean list to positions among this
					// row's items.
					if (selectedProjectMarketDataBean != null) {

						List<Integer> positions = mewGaldefenMultiChoose
								.getSelectPositions(selectedProjectMarketDataBean
										.getData());
						Log.d(TAG,
								"1111111111111111111111111111111111111positions: " + positions);
						mewGaldefenMultiChoose.setSelectedPositions(positions);

					}
					
					// The listener recounts over all rows, so the button shows the total across
					// categories, not this row alone.
					mewGaldefenMultiChoose
							.setOnSelectListener(new MultiChooseSpinner.OnSelectListener() {

								@Override
								public void onSelectListener(
										Map<Integer, Boolean> selectionPositionMap,
										List<Integer> selectPositions) {

									// 此处联动计算已选择项目的数量
									computeNumber();
								}
							});
					
					mDatasLinearLayout.addView(mewGaldefenMultiChoose);
				}
			}
	}
	
	/**
	 * 根据CategoryId获取要显示的ProjectMarketDataBean;如果没有，则返回null
	 * @param categoryId
	 * @return
	 */
	private ProjectMarketDataBean getSelectedProjectMarketDataBeanByCategoryId(String categoryId) {
		// Returns the first project bean whose category id matches; null when the list is empty,
		// categoryId is null or nothing matches.
		ProjectMarketDataBean projectMarketDataBean = null;
		if (mProjectMarketDataBeans == null || mProjectMarketDataBeans.size() == 0) {
			return null;
		}
		
		if (categoryId != null) { 
			for (int i = 0; i < mProjectMarketDataBeans.size(); i++) {
				if (categoryId.equals(mProjectMarketDataBeans.get(i).getCategoryId())) {
					return mProjectMarketDataBeans.get(i);
				}
			}
		}
		
		return projectMarketDataBean;
	}
	
	/**
	 * Category id to the items in that category, in database order; filled by initViews and passed
	 * to each row.
	 */
	Map<String, List<DatadictMarketDataListItemBean>> map = new HashMap<String, List<DatadictMarketDataListItemBean>>();
	
	/**
	 * 计算运营数据选择的个数
	 */
	private void computeNumber() {
		// Example: rows with 2, 0 and 3 picks give total 5 in the button label.
		int total = 0;
		if (mDatasLinearLayout.getChildCount() > 0) {
			for (int i = 0; i < mDatasLinearLayout.getChildCount(); i++) {
				GaldefenMultiChoose one = (GaldefenMultiChoose) mDatasLinearLayout
						.getChildAt(i);
				total += one.getSelectItems().size();
			}
		}

		mSubmitaddoperatebtn.setText("已选择" + String.valueOf(total) + "个属性进行编辑");
	}

	@Override
	public void onMyClick(View v) {

		switch (v.getId()) {
		// The extra may be null when nothing is selected; see getSelectedDatas.
		case R.id.submit_addoperate_btn:
			Intent intent = new Intent();
			intent.putExtra(EXTRA_PROJECT_MARKETDATAS, getSelectedDatas());
			setResult(RESULT_OK, intent);
			this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 生成新的选中效果
	 * 
	 * @return
	 */
	private ArrayList<ProjectMarketDataBean> getSelectedDatas() {
		
		// Loads the categories here as well in case initViews has not filled the cache.
		if (categoryList == null) {
			DBHelper<DatadictMarketDataCategoryListItemBean> dbHelper = new DBHelper<DatadictMarketDataCategoryListItemBean>(
					getBaseContext()) {
			};
			categoryList = dbHelper.queryAll();
		}
		
		ArrayList<ProjectMarketDataBean> newData = new ArrayList<ProjectMarketDataBean>();

		ArrayList<ArrayList<DatadictMarketDataListItemBean>> dataList = new ArrayList<ArrayList<DatadictMarketDataListItemBean>>();
		
		// Adds one entry per row, an empty list for rows without picks, so index i still matches
		// row i and category i.
		if (mDatasLinearLayout.getChildCount() > 0) {
			for (int i = 0; i < mDatasLinearLayout.getChildCount(); i++) {
				GaldefenMultiChoose one = (GaldefenMultiChoose) mDatasLinearLayout.getChildAt(i);
				if (one.getSelectItems() != null && one.getSelectItems().size() > 0) {
					// The cast requires getSelectItems to return an ArrayList.
					dataList.add((ArrayList<DatadictMarketDataListItemBean>) one.getSelectItems());
				} else {
					dataList.add(new ArrayList<DatadictMarketDataListItemBean>());
				}
			}
		}
		
		if (dataList.size() > 0) {
			// 将每个分类下选中的条目转换成ProjectMarketDataBean
			ProjectMarketDataBean projectMarketDataBean;
			for (int i = 0; i< dataList.size(); i++) {
				projectMarketDataBean = new ProjectMarketDataBean();
				// Rows without picks produce no bean, so the result holds only categories with at
				// least one pick.
				if (dataList.get(i) != null && dataList.get(i).size() > 0) {
					for (DatadictMarketDataCategoryListItemBean ci : categoryList) {
						// The category is taken from the first picked item; all items in a row
						// share one category because map grouped them by id.
						if (ci.getCategoryId().equals(dataList.get(i).get(0).getCategoryId())) {
							projectMarketDataBean.setCategoryId(ci.getCategoryId());
							projectMarketDataBean.setCategoryName(ci.getCategoryName());
						}
					}

					ArrayList<DataBean> databeans = new ArrayList<DataBean>();
					
					// 已有的运营数据沿用原值，否则新建
					if (dataList.get(i) != null && dataList.get(i).size() > 0) {
						for (int j = 0; j < dataList.get(i).size(); j++) {
							// A found item keeps its existing DataBean with its entered value;
							// otherwise a new bean gets the item's id, its name as title and a
							// null value.
							if (mProjectMarketDataMap.containsKey(dataList.get(i).get(j).getDataId())) {
								databeans.add(mProjectMarketDataMap.get(dataList.get(i).get(j).getDataId()));
							} else {
								DataBean newDataBean = new DataBean();
								newDataBean.setDataId(String.valueOf(dataList.get(i).get(j).getDataId()));
								newDataBean.setDataValue(null);
								newDataBean.setTitle(dataList.get(i).get(j).getDataName());
								databeans.add(newDataBean);
							}
						}
					}
					
					projectMarketDataBean.setData(databeans);
					newData.add(projectMarketDataBean);
				}
			}
		}
		
		Log.d(TAG, "getSelectedDatas: "
				+ newData);
		
		// An empty result becomes null, so the caller receives null rather than an empty list.
		if (newData == null || newData.size() <= 0) {
			newData = null;
		}

		return newData;
	}

}
