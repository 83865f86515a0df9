/*
 * Shows articles in tabs, one tab per article category fetched from the server. initViews hides
 * the floating action menu and requests "/Datadict/ArticleCategory/List". The success listener
 * passes the response to initViews(response), which stores it, builds the tab titles and picks the
 * tab mode before handing over to the parent. getFragmentInstance then reads the stored response,
 * so it depends on that response having arrived. Activity results with request code 220 go to
 * every tab fragment.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.SearchActivity;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.bean.DatadictArticleCategoryListItemBean;
import com.galdefen.platform.bean.DatadictArticleCategoryListResponse;
import com.galdefen.platform.fragment.ArticleListFragment;
import com.galdefen.platform.info.HtmlInfo;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章列表 
 */
public class ArticleListActivity extends BaseTabListActivity<DatadictArticleCategoryListResponse, ArticleListFragment> {

	/**
	 * Category names in server order; stays null until the category response arrives, and getTabs
	 * returns it unchanged.
	 */
	private List<String> tabs;
	/** 文章类型列表 */
	private BaseListResponse<DatadictArticleCategoryListItemBean> articleCategoryResponse;

	/**
	 * 获取创建抽屉Menu的资源id。
	 * 
	 * @return
	 */
	@Override
	public int getMenuResId() {
		return R.menu.menu_list_article;
	}

	/**
	 * 当点击Drawer其它对象时，需要处理。
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The parent handles the item first; the result is forced to true only for the entrance
		// item, which opens the article information web page.
		boolean b = super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.menu_nav_entrance) {// 【知】
			GaldefenWebActivity.startWebActivity(this,
					HtmlInfo.getHtmlUrl("/know_information.html"),
					getResources().getString(R.string.title_activity_web_entrance_article));
			b = true;
		}
		return b;
	}

	/**
	 * 创建Menu时，需要重新设置菜单。
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean b = super.onCreateOptionsMenu(menu);
		// The search item inflated by the parent menu is hidden on this screen.
		menu.findItem(R.id.menu_nav_seek).setVisible(false);
		return b;
	}

	/**
	 * 处理消息点击
	 */
	@Override
	protected void startActivityMessageList() {
		startActivity(MessageListActivity.class);
	}

	/**
	 * 处理搜索点击
	 */
	@Override
	protected void startActivitySeek() {
		startActivity(SearchActivity.class);
	}

	/**
	 * Builds one ArticleListFragment per category, in list order. Its "tab" argument carries the
	 * category id number, not the tab position. Relies on articleCategoryResponse already being
	 * stored, and a size larger than the category list would index past its end.
	 */
	@Override
	public List<ArticleListFragment> getFragmentInstance(int size) {
		List<DatadictArticleCategoryListItemBean> list = articleCategoryResponse.getList();
		List<ArticleListFragment> frags = new ArrayList<ArticleListFragment>();
		ArticleListFragment fragmentOther;
		Bundle bundleOther;
		for (int i = 0; i < size; i++) {
			fragmentOther = new ArticleListFragment();
			bundleOther = new Bundle();
			bundleOther.putInt("tab", list.get(i)
					.getCategoryIdNumber());
			fragmentOther.setArguments(bundleOther);
			frags.add(fragmentOther);
		}
		return frags;
	}

	@Override
	protected List getTabs() {
		return tabs;
	}

	@Override
	public void initViews() {
		super.initViews();
		floatingActionsMenu.setVisibility(View.GONE);
		// The tabs are not known until this asynchronous request returns.
		request(initMap(), initResquestListener());
	}

	private IResponseListenerSimpleImpl<DatadictArticleCategoryListResponse> initResquestListener() {
		ShowErrMsgResponseListener<DatadictArticleCategoryListResponse> listenerSimple = new ShowErrMsgResponseListener<DatadictArticleCategoryListResponse>(
				this) {

			@Override
			public void onResponseSuccess(DatadictArticleCategoryListResponse bean) {
				// Only the success path builds the tabs; errors go to ShowErrMsgResponseListener.
				ArticleListActivity.this.initViews(bean);
			}
		};
		return listenerSimple;
	}

	private Map<String, Object> initMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The "path" entry is the only request parameter and selects the endpoint.
		map.put("path", "/Datadict/ArticleCategory/List");
		return map;
	}

	@Override
	public void initViews(DatadictArticleCategoryListResponse listResponse) {
		// Stored before super.initViews so that getFragmentInstance can read the categories.
		articleCategoryResponse = listResponse;
		List<DatadictArticleCategoryListItemBean> list = articleCategoryResponse
				.getList();

		tabs = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			tabs.add(list.get(i).getCategoryName());
		}

		// Four or more categories give scrollable tabs; for example, 4 > 3 gives MODE_SCROLLABLE,
		// while 3 categories give MODE_FIXED.
		int tabLimit = 3;
		if (tabs.size() > tabLimit) {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		}

		// Called last, so the tab titles and tab mode are already in place.
		super.initViews(listResponse);
	}

	@Override
	public void initDataFromIntent() {
		// Initial tab from the "intentKey" extra; defaults to 0.
		tabPosition = getIntent().getIntExtra("intentKey", 0);
		mTitle = getResources().getString(R.string.title_activity_article_list);
	}
	
	
	/**
	 * Does not call super. Only request code 220 is forwarded, to each fragment in fragments;
	 * results with other codes are dropped here.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 将结果转发给各个列表页
		if (requestCode == 220) {		
			for (int i = 0; i < fragments.size(); i++) {
				fragments.get(i)
						.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
