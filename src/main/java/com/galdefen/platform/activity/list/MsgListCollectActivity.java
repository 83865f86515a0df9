/*
 * Lets the user pick one saved item (a project, an article or an organization, one per tab) and
 * returns it to the caller as an activity result. getFragmentInstance places a different
 * MsgListBaseFragment subclass at each pager position, each with a "tab" argument.
 * initDataFromIntent keeps the launching Intent. On the send menu item, onOptionsItemSelected asks
 * the fragment of the selected tab for its selection. A non-empty selection is stored in that
 * Intent under EXT_RESULT_UserSendMessage and the activity finishes with RESULT_OK; otherwise a
 * toast asks the user to choose.
 */
package com.galdefen.platform.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyCollectsConsultItemBean;
import com.galdefen.platform.bean.MyCollectsConsultResponse;
import com.galdefen.platform.bean.MyCollectsInvestItemBean;
import com.galdefen.platform.bean.MyCollectsInvestResponse;
import com.galdefen.platform.bean.MyCollectsItemBean;
import com.galdefen.platform.bean.MyCollectsResponse;
import com.galdefen.platform.fragment.MessageListFragment.MsgListBaseFragment;
import com.galdefen.platform.fragment.MessageListFragment.MsgListCollectArticleFragment;
import com.galdefen.platform.fragment.MessageListFragment.MsgListCollectOrganizationFragment;
import com.galdefen.platform.fragment.MessageListFragment.MsgListCollectProjectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 从收藏列表中选择一条要发送的消息
 */
public class MsgListCollectActivity extends BaseTabListActivity<MyCollectsResponse, MsgListBaseFragment>
{

	/**
	 * Launching Intent, reused as the result Intent so the caller's own extras come back with the
	 * selection.
	 */
	private Intent fromIntent;

	/**
	 * Pager positions; they must line up with the tab title order and with the indices used in
	 * getFragmentInstance.
	 */
	private final int PAGER_INDEX_PROJECT = 0;
	private final int PAGER_INDEX_ARTICLE = 1;
	private final int PAGER_INDEX_ORGANIZATION = 2;

	@Override
	public void initToolbar(Toolbar toolbar)
	{
		super.initToolbar(toolbar);
		toolbar.setNavigationIcon(R.drawable.nav_close);
	}

	public static final String EXT_RESULT_UserSendMessage = "UserSendMessage";

	@Override
	public int getMenuResId()
	{
		return R.menu.menu_msg_list_choose;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Send counts as handled even when only the toast appears, so the base class never
		// receives it.
		boolean handled = true;
		if (item.getItemId() == R.id.menu_send)
		{
			//用户没有选择任何一条收藏, 提示用户
			MessageExtraBean.UserSendMessage data;
			// Only positions 0 to 2 are handled; each branch reads its own fragment and differs
			// from the others only in the toast text.
			switch (tabLayout.getSelectedTabPosition())
			{
				case PAGER_INDEX_PROJECT:
					MsgListBaseFragment projectFragment = fragments.get(PAGER_INDEX_PROJECT);
					data = projectFragment.getSelectMsg();
					// isClear means the fragment holds no selection, so nothing is returned and
					// the activity stays open.
					if (!(data.isClear()))
					{
						fromIntent.putExtra(EXT_RESULT_UserSendMessage, data);
						setResult(Activity.RESULT_OK, fromIntent);
						finish();
					} else
					{
						Toast.makeText(this, "请选择一条收藏的项目", Toast.LENGTH_SHORT).show();
					}
					break;
				case PAGER_INDEX_ARTICLE:
					MsgListBaseFragment consultFragment = fragments.get(PAGER_INDEX_ARTICLE);
					data = consultFragment.getSelectMsg();
					if (!(data.isClear()))
					{
						fromIntent.putExtra(EXT_RESULT_UserSendMessage, data);
						setResult(Activity.RESULT_OK, fromIntent);
						finish();
					} else
					{
						Toast.makeText(this, "请选择一条收藏的资讯", Toast.LENGTH_SHORT).show();
					}
					break;

				case PAGER_INDEX_ORGANIZATION:
					MsgListBaseFragment investFragment = fragments.get(PAGER_INDEX_ORGANIZATION);
					data = investFragment.getSelectMsg();
					if (!(data.isClear()))
					{
						fromIntent.putExtra(EXT_RESULT_UserSendMessage, data);
						setResult(Activity.RESULT_OK, fromIntent);
						finish();
					} else
					{
						Toast.makeText(this, "请选择一条收藏的机构", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		} else
		{
			// Any other menu item, such as the close navigation, goes to the base class.
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	// 项目的收藏位
	private final int REQUEST_TAB_PROJECT = 1;
	// 文章的收藏位
	private final int REQUEST_TAB_ARTICLE = 2;
	//机构的收藏位
	private final int REQUEST_TAB_ORGANIZATION = 3;

	@Override
	protected List getTabs()
	{
		List<String> tabs = new ArrayList<String>();
		// The tab titles come from this array; its size is compared with the size passed to
		// getFragmentInstance.
		String[] array = getResources().getStringArray(R.array.activity_list_mycollects_tabs);
		for (int i = 0; i < array.length; i++)
		{
			tabs.add(array[i]);
		}
		return tabs;
	}

	@Override
	public void initViews()
	{
		// Base setup runs before initViews(null), the data-bound variant called with no response,
		// and the floating action menu is hidden last.
		super.initViews();

		initViews(null);
		floatingActionsMenu.setVisibility(View.GONE);
	}

	@Override
	protected void startActivityMessageList()
	{
	}

	@Override
	protected void startActivitySeek()
	{
	}

	/**
	 * 获取子界面
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List getFragmentInstance(int size)
	{
		List<MsgListBaseFragment> frags = new ArrayList<MsgListBaseFragment>();
		// A size that does not match the tab count only logs an error and yields an empty list.
		if (size != getTabs().size())
		{
			Log.e("TAG", "getFragmentInstance: 传入size有误=" + size);
		} else
		{
			// Here pager position and "tab" value are offset by one: project 0 gets 1, article 1
			// gets 2, organization 2 gets 3.
			MsgListBaseFragment<MyCollectsResponse, MyCollectsItemBean> fragment = new MsgListCollectProjectFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("tab", REQUEST_TAB_PROJECT);
			fragment.setArguments(bundle);
			// Indices must be added in ascending order; add(2, x) on a list of size 1 would throw
			// IndexOutOfBoundsException.
			frags.add(PAGER_INDEX_PROJECT, fragment);

			MsgListBaseFragment<MyCollectsConsultResponse, MyCollectsConsultItemBean> fragmentConsult = new MsgListCollectArticleFragment();
			Bundle bundleConsult = new Bundle();
			bundleConsult.putInt("tab", REQUEST_TAB_ARTICLE);
			fragmentConsult.setArguments(bundleConsult);
			frags.add(PAGER_INDEX_ARTICLE, fragmentConsult);

			MsgListBaseFragment<MyCollectsInvestResponse, MyCollectsInvestItemBean> fragmentInvest = new MsgListCollectOrganizationFragment();
			Bundle bundleInvest = new Bundle();
			bundleInvest.putInt("tab", REQUEST_TAB_ORGANIZATION);
			fragmentInvest.setArguments(bundleInvest);
			frags.add(PAGER_INDEX_ORGANIZATION, fragmentInvest);

		}

		return frags;

	}

	@Override
	public void initDataFromIntent()
	{
		fromIntent = getIntent();
		// The first visible tab comes from the "intentKey" extra and is 0, the project tab, when
		// the extra is missing.
		tabPosition = fromIntent.getIntExtra("intentKey", 0);
		mTitle = getResources().getString(R.string.title_activity_my_collects);
	}
}
