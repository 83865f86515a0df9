/*
 * Hosts two fragment pages in a pager and lets the user switch between them through a popup menu
 * attached to the toolbar title. initDataFromIntent builds the fragment list, the pager adapter
 * and the action object. initViews then wires the toolbar, popup and pager, so it relies on those
 * fields and on the views bound in findViewById already being set. Activity results go first to
 * the action object and then to every fragment in the list, so each receiver sees every request
 * code.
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
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IndexAction;
import com.galdefen.platform.action.IndexActionExpert;
import com.galdefen.platform.adapter.BaseListFragmentViewPagerAdapter;
import com.galdefen.platform.bean.ExpertIndexResponse;
import com.galdefen.platform.fragment.ExpertIndexOrderFragment;
import com.galdefen.platform.fragment.ExpertIndexSubjectFragment;
import com.galdefen.platform.net.CheckRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpertIndexActivity extends BaseActivity<ExpertIndexResponse> {

	/**
	 * Public request codes; this class passes only REQUEST_CODE_SETTING itself, when it opens the
	 * settings screen from the options menu.
	 */
	public static final int REQUEST_CODE_ORDER_DETAIL = 1018;

	public static final int REQUEST_CODE_SUBJECT_PUBLISH = 1019;

	public static final int REQUEST_CODE_SETTING = 1021;

	protected IndexAction mAction;

	private BaseListFragmentViewPagerAdapter adapter;

	private List<BaseListFragment> fragmentList;

	private String expertId;

	private PopupMenu popupMenu;

	private CheckRole checkRole;

	private Toolbar toolbar;

	private LinearLayout titleLayout;

	private TextView titleText;

	private ViewPagerUnslid viewSwitcher;
	// 视图分页上值
	private final int VIEW_SWITCHER_SHOW_APPLY = 0;

	private final int VIEW_SWITCHER_SHOW_SUBJECT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_index);
	}

	@Override
	public void findViewById() {
		toolbar = (Toolbar) findViewById(R.id.tool_bar_activity_expert_index);
		titleLayout = (LinearLayout) findViewById(R.id.title_layout_tool_bar_expert);
		titleText = (TextView) findViewById(R.id.title_text_tool_bar_expert);
		viewSwitcher = (ViewPagerUnslid) findViewById(R.id.viewSwitcher_activity_expert_index);
	}

	@Override
	public void initDataFromIntent() {
		fragmentList = new ArrayList<>();
		// The explicit indexes fix the page order that the VIEW_SWITCHER_* constants and the
		// setCurrentItem(1, false) call in initViews depend on.
		fragmentList.add(0, new ExpertIndexOrderFragment());
		fragmentList.add(1, new ExpertIndexSubjectFragment());
		adapter = new BaseListFragmentViewPagerAdapter(this.getSupportFragmentManager(), fragmentList);

		mAction = new IndexActionExpert(this);
		Log.i("TAG", "ExpertIndexActivity.initDataFromIntent: expertId=" + expertId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is handed on without looking at requestCode, so the action and each fragment
		// must filter the codes they own themselves; fragments receive it in list order.
		mAction.onActivityResult(requestCode, resultCode, data);
		for (int i = 0; i < fragmentList.size(); i++) {
			fragmentList.get(i).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void initViews() {
		initToolbar(toolbar);
		// The popup is anchored to the title area; each selection goes through initIndexListener,
		// which changes both the title and the page.
		popupMenu = mAction.initPopupMenu(titleLayout, R.menu.title_apply_or_subject);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				initIndexListener(item);
				// Returning true marks the menu click as handled.
				return true;
			}
		});
		// Keeps one page on each side alive, so with two pages neither fragment is torn down when
		// switching.
		viewSwitcher.setOffscreenPageLimit(1);
		viewSwitcher.setCanSlidding(false);
		viewSwitcher.setAdapter(adapter);
		// Opens on page 1, the subject page, without a scroll animation; this matches the default
		// title text that initToolbar sets.
		viewSwitcher.setCurrentItem(1, false);
		// The real-name check runs only when the login check returns true.
		if (mAction.checkLogin()) {
			mAction.checkRealName();
		}
	}

	@Override
	public int getMenuResId() {
		return R.menu.menu_setting;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_nav_setting) {
			Intent intent = new Intent(this, ExpertSettingActivity.class);
			// The settings screen's result comes back through onActivityResult above, where it is
			// forwarded like any other result.
			startActivityForResult(intent, REQUEST_CODE_SETTING);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initIndexListener(MenuItem item) {
		// The title always takes the chosen item's title; only the two listed ids also move the
		// pager.
		titleText.setText(item.getTitle());
		switch (item.getItemId()) {
			case R.id.menu_subject_my_activity_expert_index:
				viewSwitcher.setCurrentItem(VIEW_SWITCHER_SHOW_SUBJECT, false);
				break;
			case R.id.menu_apply_pref_activity_expert_index:
				viewSwitcher.setCurrentItem(VIEW_SWITCHER_SHOW_APPLY, false);
				break;
		}
	}

	@Override
	public void initToolbar(Toolbar toolbar) {
		super.initToolbar(toolbar);
		// The listener reads popupMenu at click time; initViews assigns it right after calling
		// this method, so it is set before any tap arrives.
		titleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupMenu.show();
			}
		});
		titleText.setText(getResources().getString(R.string.title_activity_subject_my));
	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initViews(ExpertIndexResponse bean) {
	}

	@Override
	public void onMyClick(View v) {
	}

	@Override
	public void initTestData() {
	}
}
