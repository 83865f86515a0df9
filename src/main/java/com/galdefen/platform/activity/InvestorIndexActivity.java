/*
 * Shows the investor home screen: a case list and a project list, held in a non-swiping pager and
 * switched through a popup menu that opens when the toolbar title is tapped. The project page is
 * shown first, with a matching title. An IndexActionInvestor builds the popup and runs the login
 * and real-name checks. It is also the first to get activity results, which are then passed on to
 * both fragments. The options menu opens InvestorSettingActivity for a result.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IndexAction;
import com.galdefen.platform.action.IndexActionInvestor;
import com.galdefen.platform.adapter.BaseListFragmentViewPagerAdapter;
import com.galdefen.platform.bean.InvestorIndexResponse;
import com.galdefen.platform.fragment.InvestorIndexCaseFragment;
import com.galdefen.platform.fragment.InvestorIndexProjectFragment;
import com.galdefen.platform.net.CheckRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvestorIndexActivity extends BaseActivity<InvestorIndexResponse> {

	public static final int REQUEST_CODE_CASE_SAVE = 1020;
	/**
	 * Request code for the settings screen; its result reaches the action and both fragments
	 * through onActivityResult.
	 */
	public static final int REQUEST_CODE_SETTING = 1021;
	
	private Toolbar toolbar;
	private ViewPagerUnslid viewSwitcher;
	private LinearLayout titleLayout;
	private TextView titleText;
	private PopupMenu popupMenu;
	
	private BaseListFragmentViewPagerAdapter adapter;
	private List<BaseListFragment> fragmentList;
	
	/**
	 * These values are used both as list insertion positions and as pager indices, so they must
	 * stay 0 and 1.
	 */
	private final int VIEW_SWITCHER_SHOW_CASE = 0;
	private final int VIEW_SWITCHER_SHOW_PROJECT = 1;
	
	private IndexAction mAction;

	private CheckRole checkRole;

	private String investorId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investor_index);
	}
	
	@Override
	public void findViewById() {
		toolbar = (Toolbar) findViewById(R.id.tool_bar_activity_investor_index);
		titleLayout = (LinearLayout) findViewById(R.id.title_layout_tool_bar_investor);
		titleText = (TextView) findViewById(R.id.title_text_tool_bar_investor);
		viewSwitcher = (ViewPagerUnslid) findViewById(R.id.viewSwitcher_activity_investor_index);
	}

	@Override
	public void initDataFromIntent() {

		fragmentList = new ArrayList<>();
		// Each add puts a page at its index in the list; adding at index 1 into the still-empty
		// list would throw, so the case page must be added first.
		fragmentList.add(VIEW_SWITCHER_SHOW_CASE, new InvestorIndexCaseFragment());
		fragmentList.add(VIEW_SWITCHER_SHOW_PROJECT, new InvestorIndexProjectFragment());
		
		adapter = new BaseListFragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
		
		mAction = new IndexActionInvestor(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The action sees each result before the fragments do, and the fragments then get it in
		// list order.
		mAction.onActivityResult(requestCode, resultCode, data);
		
		/*转发结果给 fragment*/
		for(int i=0; i<fragmentList.size(); i++){
			fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void initViews() {
		// initToolbar sets a click listener that shows popupMenu; popupMenu is assigned just
		// below, before any tap can happen.
		initToolbar(toolbar);
		
		/*初始化顶部右上角下拉菜单*/
		popupMenu = mAction.initPopupMenu(titleLayout, R.menu.title_investor_case_or_project);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The title follows the chosen item even when its id matches no case.
				titleText.setText(item.getTitle());
				switch (item.getItemId()) {
				case R.id.menu_case_activity_investor_index:
					// false switches the page without animation.
					viewSwitcher.setCurrentItem(VIEW_SWITCHER_SHOW_CASE, false);
					break;
				case R.id.menu_project_my_activity_investor_index:
					viewSwitcher.setCurrentItem(VIEW_SWITCHER_SHOW_PROJECT, false);
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		// With two pages, a limit of 1 keeps the hidden page attached while the other is shown.
		viewSwitcher.setOffscreenPageLimit(1);
		viewSwitcher.setCanSlidding(false);//滑动不可用
		viewSwitcher.setAdapter(adapter);
		
		/*默认显示项目页*/
		viewSwitcher.setCurrentItem(VIEW_SWITCHER_SHOW_PROJECT,false);
		
		// The real-name check runs only when checkLogin returns true.
		if(mAction.checkLogin()){
			mAction.checkRealName();
		}
	}
	
	@Override
	public int getMenuResId() {
		return R.menu.menu_setting;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items not handled here fall through to the superclass.
		boolean handlered = false;
		switch (item.getItemId()) {
		case R.id.menu_nav_setting:
			Intent intent = new Intent(this, InvestorSettingActivity.class);
			startActivityForResult(intent, REQUEST_CODE_SETTING);
			handlered = true;
			break;
		default:
			break;
		}
		
		if(!handlered){
			handlered = super.onOptionsItemSelected(item);
		}
		
		return handlered;
	}
	
	@Override
	public void initToolbar(Toolbar toolbar) {
		super.initToolbar(toolbar);
		/*设置下拉菜单展示监听*/
		titleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupMenu.show();
			}
		});
		// The first title is the project string, matching the project page shown by default.
		titleText.setText(getResources().getString(R.string.title_activity_investor_index_my_project));
	}
	
	@Override
	public void onBackPressed() {
		// Leaving the home screen always reports RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initTestData() {
	}

	@Override
	public void initViews(InvestorIndexResponse bean) {
		
	}

	@Override
	public void onMyClick(View v) {
		
	}
	
}
