/*
 * Lets the user switch between the incubator list (index 0) and the incubators they applied to
 * (index 1) through a popup menu on the toolbar title. The subclass's getSelectApplyedFragment
 * picks the list shown at start; initDataFromIntent turns it into a flag and a title, and
 * initViews uses that flag to pick the list to show. getFragmentInstance builds fragments for the
 * applied list when asked for exactly one, and incubator list fragments otherwise. Choosing the
 * applied list while logged out starts the login screen with request code 9, and every activity
 * result is passed to both fragment lists.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.fragment.IncubatorApplyedFragment;
import com.galdefen.platform.fragment.IncubatorListFragment;
import com.galdefen.platform.info.HtmlInfo;
import com.galdefen.platform.info.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 孵化器列表
 * 
 */
public abstract class BaseIncubatorListOrApplyedActivity extends
		BaseTabListActivity<IResponseSuccess, BaseListFragment> {

	/** 标识是否选中申请过的孵化器 */
	private boolean isSelectApplyedFragment;
	/** 申请过的孵化器列表 */
	private List<BaseListFragment> applyedFrags;
	/** 孵化器列表 */
	private List<BaseListFragment> incubatorFrags;

	/** 标题弹出菜单栏 */
	private PopupMenu popupMenu;

	/** 登录返回码 */
	private int REQUEST_CODE_LOGIN = 9;

	/**
	 * 初始化视图
	 */
	@Override
	public void initViews() {
		// The parent sets up mTitleText first, and the popup is anchored to it.
		super.initViews();
		// 初始化Title弹出菜单
		popupMenu = initPopupMenu(mTitleText,
				R.menu.title_incubator_or_applyed_list);
		// 标题弹出菜单拦截事件
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// 设置title
						mTitleText.setText(item.getTitle());
						// Only the applied item sets the flag; any other item selects the
						// incubator list.
						isSelectApplyedFragment = (item.getItemId() == R.id.activity_list_menu_item_incubator_applyed);
						// 跳转申请过的孵化器，要判断是否已登陆，未登录要去登陆，登陆后回到此页面。
						if (isSelectApplyedFragment) {
							if (!LoginInfo
									.isLogon(getApplicationContext())) {
								Intent intent = new Intent(
										BaseIncubatorListOrApplyedActivity.this,
										LoginActivity.class);
								// NO_HISTORY keeps the login screen off the back stack, so the
								// user returns here afterwards.
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								startActivityForResult(intent,
										REQUEST_CODE_LOGIN);
							}
						}
						// Runs even while login is pending, so the applied list is shown straight
						// away.
						setVisibleFragment(isSelectApplyedFragment ? 1 : 0);
						return false;
					}
				});
		// 初始化父类视图
		initViews(null);
		// Shows the list chosen in initDataFromIntent once the parent has built both lists.
		setVisibleFragment(isSelectApplyedFragment ? 1 : 0);
	}

	/**
	 * 获取创建抽屉Menu的资源id。
	 * 
	 * @return
	 */
	@Override
	public int getMenuResId() {
		return R.menu.menu_list_incubator;
	}

	/**
	 * 当点击Drawer其它对象时，需要处理。
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.menu_nav_entrance) {// 【知】
			GaldefenWebActivity.startWebActivity(this,
					HtmlInfo.getHtmlUrl("/know_incubator.html"),
					getResources().getString(
							R.string.title_activity_web_entrance_incubator));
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
		menu.findItem(R.id.menu_nav_seek).setVisible(false);
		return b;
	}

	/**
	 * 获取选中申请过的孵化器的flag值，1为选中
	 * 
	 * @return
	 */
	protected abstract int getSelectApplyedFragment();

	@Override
	public void initToolbar(Toolbar toolbar) {
		// Shows the pull-down arrow; tapping the title area opens popupMenu, which is only
		// assigned in initViews and is read when the tap happens.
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

	/**
	 * 初始化标题弹出菜单
	 * 
	 * @param titleLayout
	 * @param resId
	 * @return
	 */
	public PopupMenu initPopupMenu(View titleLayout, int resId) {
		// Builds a popup anchored to the given view and fills it from the menu resource.
		PopupMenu popupMenu = new PopupMenu(this, titleLayout);
		MenuInflater menuInflater = popupMenu.getMenuInflater();
		menuInflater.inflate(resId, popupMenu.getMenu());
		return popupMenu;
	}

	/**
	 * 处理搜索点击
	 */
	@Override
	protected void startActivitySeek() {
		// 不跳转到搜索
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Each result, with any request code including login code 9, goes to the fragments in both
		// fragments and fragmentsNext.
		super.onActivityResult(requestCode, resultCode, data);

		for (int i = 0; i < fragments.size(); i++) {
			fragments.get(i)
					.onActivityResult(requestCode, resultCode, data);
		}

		for (int i = 0; i < fragmentsNext.size(); i++) {
			fragmentsNext.get(i).onActivityResult(requestCode, resultCode,
					data);
		}
	}

	/**
	 * 处理消息点击
	 */
	@Override
	protected void startActivityMessageList() {
		startActivity(MessageListActivity.class);
	}

	@Override
	protected List getTabs() {
		// Tab titles are copied in array order from the incubator tabs string array.
		List<String> tabs = new ArrayList<>();
		String[] array = getResources().getStringArray(
				R.array.activity_list_incubator_tabs);
		for (int i = 0; i < array.length; i++) {
			tabs.add(array[i]);
		}
		return tabs;
	}

	/**
	 * Size 1 means the applied list: for example, size 1 gives one IncubatorApplyedFragment with
	 * "tab" 0. Any other size builds IncubatorListFragment instances: size 3 gives tabs 0, 1 and
	 * 2, and size 0 gives an empty list. Each call clears and refills the stored list, so earlier
	 * fragment instances are dropped. The local applyedFrags hides the field of the same name.
	 */
	@Override
	public List<BaseListFragment> getFragmentInstance(int size) {
		List<BaseListFragment> applyedFrags;
		if (size == 1) {// 我申请过的
			this.applyedFrags = this.applyedFrags == null ? new ArrayList<BaseListFragment>()
					: this.applyedFrags;
			this.applyedFrags.clear();
			IncubatorApplyedFragment fragment;
			Bundle bundle;
			for (int i = 0; i < size; i++) {
				fragment = new IncubatorApplyedFragment();
				bundle = new Bundle();
				bundle.putInt("tab", i);
				fragment.setArguments(bundle);
				this.applyedFrags.add(fragment);
			}
			applyedFrags = this.applyedFrags;
		} else {// 孵化器
			incubatorFrags = incubatorFrags == null ? new ArrayList<BaseListFragment>()
					: incubatorFrags;
			incubatorFrags.clear();
			IncubatorListFragment fragment;
			Bundle bundle;
			for (int i = 0; i < size; i++) {
				fragment = new IncubatorListFragment();
				bundle = new Bundle();
				bundle.putInt("tab", i);
				fragment.setArguments(bundle);
				incubatorFrags.add(fragment);
			}
			applyedFrags = incubatorFrags;
		}
		return applyedFrags;
	}

	@Override
	public void initDataFromIntent() {
		// 获取tab
		tabPosition = getIntent().getIntExtra("intentKey", 0);
		// 获取孵化器类型
		isSelectApplyedFragment = this.getSelectApplyedFragment() == 1;
		// 设置标题
		if (isSelectApplyedFragment) {
			mTitle = getResources().getString(
					R.string.title_activity_applyed_incubator_list);
		} else {
			mTitle = getResources().getString(
					R.string.title_activity_incubator_list);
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
}
