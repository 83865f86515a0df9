/*
 * Tabbed bill screen with two list fragments, a full bill list and a red-bag list. The search and
 * message-list entry points are emptied and their menu items hidden. The starting tab comes from
 * the "intentKey" intent extra.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.PaymentsDetailResponse;
import com.galdefen.platform.fragment.UserBillListFragment;
import com.galdefen.platform.fragment.UserRedbagListFragment;

import java.util.ArrayList;
import java.util.List;

public class PaymentsDetailActivity extends
		BaseTabListActivity<PaymentsDetailResponse, UserBillListFragment> {

	@Override
	public void initViews() {
		super.initViews();
		// Calls the response overload with null because this screen has no main response, then
		// hides the floating menu.
		initViews(null);
		// 隐藏悬浮按钮
		floatingActionsMenu.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity with addFirstListActivity on every resume, not just on creation.
		addFirstListActivity(this);
	}

	@Override
	protected void startActivityMessageList() {
		// 空实现，不打开私信列表
	}

	@Override
	protected void startActivitySeek() {
		// 空实现，不打开搜索
	}

	@Override
	protected List getTabs() {
		// Tab titles come from the R.array.activity_list_bill string array, in order; they should
		// line up with the two fragments below.
		List<String> titles = new ArrayList<>();
		String[] strs = getResources().getStringArray(
				R.array.activity_list_bill);
		for (int i = 0; i < strs.length; i++) {
			titles.add(strs[i]);
		}
		return titles;
	}

	@Override
	public List getFragmentInstance(int size) {
		// Always builds two fragments, whatever size is: index 0 is UserBillListFragment with tab
		// 2, index 1 is UserRedbagListFragment with tab 1.
		List<Fragment> frags = new ArrayList<>();
		Fragment frag_bill_all = new UserBillListFragment();
		Bundle args_bill_all = new Bundle();
		args_bill_all.putInt("tab", 2);
		frag_bill_all.setArguments(args_bill_all);
		frags.add(frag_bill_all);
		Fragment frag_expert = new UserRedbagListFragment();
		Bundle args_expert = new Bundle();
		args_expert.putInt("tab", 1);
		frag_expert.setArguments(args_expert);
		frags.add(frag_expert);
		return frags;
	}

	@Override
	public void initDataFromIntent() {
		// Missing extra defaults to the first tab, 0.
		tabPosition = getIntent().getIntExtra("intentKey", 0);
		mTitle = getResources().getString(R.string.title_activity_bill);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean a = super.onCreateOptionsMenu(menu);
		// Hides the search and chat items after the superclass builds the menu, and keeps its
		// return value.
		menu.findItem(R.id.menu_nav_seek).setVisible(false);
		menu.findItem(R.id.menu_nav_chat).setVisible(false);
		return a;
	}
}
