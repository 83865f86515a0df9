/*
 * Lets the user switch between an investor list (index 0) and an organization list (index 1)
 * through a popup menu on the toolbar title. The subclass's getSelectOrganization picks the list
 * shown at start. The entrance menu item acts on the list currently shown in viewSwitcher. On the
 * investor list it checks login and then the user's real-name and investor status from
 * "/User/Role/Get". On the organization list it opens the investment information web page. Each
 * fragment switch invalidates the options menu, so onCreateOptionsMenu recreates it and gives the
 * entrance icon for the list now shown. Activity results are passed to both fragment lists.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.InvestorApplyActivity;
import com.galdefen.platform.activity.InvestorIndexActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.activity.SearchActivity;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.bean.UserRoleGetResponse;
import com.galdefen.platform.fragment.InvestorListFragment;
import com.galdefen.platform.fragment.OrganizationListFragment;
import com.galdefen.platform.info.HtmlInfo;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投资者、机构列表
 * 
 */
public abstract class BaseInvestOrOrganizationListActivity extends
		BaseTabListActivity<IResponseSuccess, Fragment> {

	/** 标识是否选中机构，false为投资人 */
	private boolean isSelectOrganizationFrags;
	/** 机构列表 */
	private List<Fragment> organizationFrags;
	/** 投资人列表 */
	private List<Fragment> investorFrags;

	/** 标题弹出菜单栏 */
	private PopupMenu popupMenu;
	/** 用户入驻 */
	private MenuItem entranceMenu;

	/**
	 * 获取创建抽屉Menu的资源id。
	 * 
	 * @return
	 */
	@Override
	public int getMenuResId() {
		return R.menu.menu_list_role;
	}

	/**
	 * 当点击Drawer其它对象时，需要处理。
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The parent handles the item first; the result is forced to true only for the entrance
		// item.
		boolean b = super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.menu_nav_entrance) {// 入驻申请
			
			Log.i("TAG",
					"BaseInvestOrOrganizationListActivity.onOptionsItemSelected: count="
							+ viewSwitcher.getChildCount() + ", display="
							+ viewSwitcher.getDisplayedChild());
			// Child 0 is the investor list and leads to the role check; any other child opens the
			// web page.
			if (viewSwitcher.getDisplayedChild() == 0) {
				clickEntranceItem();
			} else {
				GaldefenWebActivity
						.startWebActivity(this, HtmlInfo
								.getHtmlUrl("/know_investment.html"),
								getResources()
										.getString(
												R.string.title_activity_web_entrance_organization));
			}
			b = true;
		}
		return b;
	}

	/**
	 * 点击入驻申请后要做的事情
	 */
	private void clickEntranceItem() {
		// A logged-out user is sent to login with request code 9, and the role check is not
		// retried; the user must tap the item again.
		if (!LoginInfo.isLogon(getApplicationContext())) {
			Intent intent = new Intent(
					BaseInvestOrOrganizationListActivity.this,
					LoginActivity.class);
			startActivityForResult(intent, 9);
			return;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/User/Role/Get");
		request(
				map,
				new ShowErrMsgResponseListener<UserRoleGetResponse>(this) {

					@Override
					public void onResponseSuccess(UserRoleGetResponse bean) {
						super.onResponseSuccess(bean);
						// Boolean.TRUE.equals treats null as false at each step. Not applied:
						// toast, then personal details. Applied but not reviewed: toast only.
						// Reviewed and passed: investors go to the investor index, everyone else
						// to the investor application. Reviewed and failed: toast, then personal
						// details.
						if (!Boolean.TRUE.equals(bean.getRealnameApplied())) {// 未实名认证
							BaseInvestOrOrganizationListActivity.this.showToast(BaseInvestOrOrganizationListActivity.this.getResources().getString(
									R.string.realname_state1));
							BaseInvestOrOrganizationListActivity.this.startActivity(PersonalDetailsActivity.class);
						} else if (!Boolean.TRUE.equals(bean
								.getRealnameReviewed())) {// 未审核
							BaseInvestOrOrganizationListActivity.this.showToast(BaseInvestOrOrganizationListActivity.this.getResources().getString(
									R.string.realname_state2));
						} else if (Boolean.TRUE.equals(bean
								.getRealnameReviewResult())) {// 审核通过
							if (Boolean.TRUE.equals(bean.getIsInvestor())) {// 是投资者，去个人中心
								BaseInvestOrOrganizationListActivity.this.startActivity(InvestorIndexActivity.class);
							} else {
								BaseInvestOrOrganizationListActivity.this.startActivity(InvestorApplyActivity.class);// 非投资者，去申请投资者页面
							}
						} else {// 审核不通过
							BaseInvestOrOrganizationListActivity.this.showToast(BaseInvestOrOrganizationListActivity.this.getResources().getString(
									R.string.realname_state3));
							BaseInvestOrOrganizationListActivity.this.startActivity(PersonalDetailsActivity.class);
						}
					}
				});
	}

	/**
	 * 创建Menu时，需要重新设置菜单。
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean b = super.onCreateOptionsMenu(menu);
		menu.findItem(R.id.menu_nav_seek).setVisible(false);
		Log.i("TAG", "BaseInvestOrOrganizationListActivity.onCreateOptionsMenu: 创建Menu="+menu);
		// 按当前显示的列表设置入驻菜单图标
		if(menu!=null){
			// Icon by displayed list: child 0 gets attestation_entrance, any other child gets
			// settled_entrance. The menu is rebuilt after each switch because setVisibleFragment
			// invalidates it.
			entranceMenu = menu.findItem(R.id.menu_nav_entrance);
			int index = viewSwitcher.getDisplayedChild();
			entranceMenu.setIcon(getResources().getDrawable(
					index == 0 ? R.drawable.attestation_entrance
							: R.drawable.settled_entrance));
			Log.i("TAG", "BaseInvestOrOrganizationListActivity.onCreateOptionsMenu: entranceMenu="+entranceMenu.getTitle());
		}
		return b;
	}

	/**
	 * 获取选中机构的flag值
	 * 
	 * @return
	 */
	protected abstract int getSelectOrganization();

	@Override
	public void initViews() {
		super.initViews();
		// 初始化Title弹出菜单
		popupMenu = initPopupMenu(mTitleText,
				R.menu.title_investor_or_organization_list);
		// 标题弹出菜单拦截事件
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// 设置title
						mTitleText.setText(item.getTitle());
						isSelectOrganizationFrags = item.getItemId() == R.id.activity_list_menu_item_organization;
						// Index 1 is the organization list, 0 the investor list; the title text
						// already shows the chosen item.
						setVisibleFragment(isSelectOrganizationFrags ? 1 : 0);
						invalidateOptionsMenu();
						return false;
					}
				});
		// 初始化父类视图
		initViews(null);
		// Shows the list chosen in initDataFromIntent once the parent has built both lists.
		setVisibleFragment(isSelectOrganizationFrags ? 1 : 0);
	}

	@Override
	public void setVisibleFragment(int tabPosition) {
		// Every switch, including the one in initViews, invalidates the options menu so the
		// entrance icon follows the list shown.
		super.setVisibleFragment(tabPosition);
		Log.i("TAG", "BaseInvestOrOrganizationListActivity.setVisibleFragment: entranceMenu=" + entranceMenu);
		invalidateOptionsMenu();
	}

	/**
	 * 初始化标题弹出菜单
	 * 
	 * @param titleLayout
	 * @param resId
	 * @return
	 */
	public PopupMenu initPopupMenu(View titleLayout, int resId) {
		PopupMenu popupMenu = new PopupMenu(this, titleLayout);
		MenuInflater menuInflater = popupMenu.getMenuInflater();
		menuInflater.inflate(resId, popupMenu.getMenu());
		return popupMenu;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each result, with any request code including login code 9, goes to the fragments in both
		// fragments and fragmentsNext.
		super.onActivityResult(requestCode, resultCode, data);

		for (int i = 0; i < fragments.size(); i++) {
			fragments.get(i).onActivityResult(requestCode, resultCode, data);
		}

		for (int i = 0; i < fragmentsNext.size(); i++) {
			fragmentsNext.get(i).onActivityResult(requestCode, resultCode,
					data);
		}
	}

	/**
	 * Size 1 means the organization list: one OrganizationListFragment with "tab" 0. Any other
	 * size builds that many InvestorListFragment instances with "tab" 0 to size-1. Each call
	 * clears and refills the stored list, dropping earlier instances. The local organizationFrags
	 * hides the field of the same name.
	 */
	@Override
	public List getFragmentInstance(int size) {
		List<Fragment> organizationFrags;
		if (size == 1) {// 机构
			this.organizationFrags = this.organizationFrags == null ? new ArrayList<Fragment>()
					: this.organizationFrags;
			this.organizationFrags.clear();
			OrganizationListFragment fragment;
			Bundle bundle;
			for (int i = 0; i < size; i++) {
				fragment = new OrganizationListFragment();
				bundle = new Bundle();
				bundle.putInt("tab", i);
				fragment.setArguments(bundle);
				this.organizationFrags.add(fragment);
			}
			organizationFrags = this.organizationFrags;
		} else {// 投资人
			investorFrags = investorFrags == null ? new ArrayList<Fragment>()
					: investorFrags;
			investorFrags.clear();
			InvestorListFragment fragment;
			Bundle bundle;
			for (int i = 0; i < size; i++) {
				fragment = new InvestorListFragment();
				bundle = new Bundle();
				bundle.putInt("tab", i);
				fragment.setArguments(bundle);
				investorFrags.add(fragment);
			}
			organizationFrags = investorFrags;
		}
		return organizationFrags;
	}

	@Override
	public void initToolbar(Toolbar toolbar) {
		// Shows the pull-down arrow; tapping the title area opens popupMenu, which is assigned in
		// initViews and read when the tap happens.
		super.initToolbar(toolbar);
		// 设置下拉箭头
		mPullImage.setVisibility(View.VISIBLE);
		mPullLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupMenu.show();
			}
		});
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Only logs the current list type and returns the parent's result unchanged.
		boolean b = super.onPrepareOptionsMenu(menu);

		Log.i("TAG", "BaseInvestOrOrganizationListActivity.onPrepareOptionsMenu: 刷新toolbar=" + isSelectOrganizationFrags
				);
		return b;
	}

	@Override
	public void initDataFromIntent() {
		// 获取tab
		tabPosition = getIntent().getIntExtra("intentKey", 0);
		// 获取列表类型
		isSelectOrganizationFrags = this.getSelectOrganization() == 1;
		// 设置标题
		if (isSelectOrganizationFrags) {
			mTitle = getResources().getString(
					R.string.title_activity_organization_list);
		} else {
			mTitle = getResources().getString(
					R.string.title_activity_investor_list);
		}
	}
	
	
	@Override
	public void onMyClick(View v) {
		super.onMyClick(v);
		int viewId = v.getId();
		// Expert opens HomeActivity and project opens the project list; the investors button only
		// shows a toast.
		if (viewId == ID_BUTTON_EXPERT) {// 点击专家
			startActivity(HomeActivity.class);
		} else if (viewId == ID_BUTTON_PROJECT) {// 点击项目
			startActivity(ProjectListActivity.class);
		} else if (viewId == ID_BUTTON_INVESTORS) {// 点击机构
			showToast("敬请发现");
		}
	}

	@Override
	protected List getTabs() {
		// Tab titles are copied in array order from the investor tabs string array.
		List<String> tabs = new ArrayList<>();
		String[] array = getResources().getStringArray(
				R.array.activity_list_investor_tabs);
		for (int i = 0; i < array.length; i++) {
			tabs.add(array[i]);
		}
		return tabs;
	}

	@Override
	protected void startActivitySeek() {
		// Unlike the incubator screen, search here opens SearchActivity, although
		// onCreateOptionsMenu hides the search item.
		startActivity(SearchActivity.class);
	}

	@Override
	protected void startActivityMessageList() {
		startActivity(MessageListActivity.class);
	}
}
