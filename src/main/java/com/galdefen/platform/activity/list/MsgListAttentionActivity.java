/*
 * Lets the user pick one followed user from three tabs, each backed by a MsgListFocusFragment, and
 * hands that user back to the calling screen as an activity result. getFragmentInstance builds the
 * three fragments in pager order and gives each a "tab" argument. initDataFromIntent keeps the
 * launching Intent, which onOptionsItemSelected later reuses as the result Intent. When the send
 * menu item is tapped, the fragment of the selected tab supplies its selection. A non-empty
 * selection is stored under EXT_RESULT_UserSendMessage, and the activity finishes with RESULT_OK.
 */
package com.galdefen.platform.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyFocusResponse;
import com.galdefen.platform.bean.MyFocusResponseItem;
import com.galdefen.platform.fragment.MessageListFragment.MsgListBaseFragment;
import com.galdefen.platform.fragment.MessageListFragment.MsgListFocusFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 从关注列表中选择一条要发送的消息
 */
public class MsgListAttentionActivity extends BaseTabListActivity<MyFocusResponse, MsgListBaseFragment>
{

	/**
	 * Launching Intent saved by initDataFromIntent; it goes back as the result, so the caller
	 * receives its own extras plus the chosen message.
	 */
	private Intent fromIntent;

	/**
	 * Pager positions; they must match the order of the tab titles and the indices used in
	 * getFragmentInstance.
	 */
	private final int PAGER_INDEX_INVESTOR = 0;
	private final int PAGER_INDEX_EXPERT = 1;
	private final int PAGER_INDEX_NIUREN = 2;

	@Override
	public void initToolbar(Toolbar toolbar)
	{
		super.initToolbar(toolbar);
		// The base toolbar setup runs first, then the navigation icon is replaced by a close icon.
		toolbar.setNavigationIcon(R.drawable.nav_close);
	}

	/**
	 * Extra key under which the chosen MessageExtraBean.UserSendMessage is returned to the caller.
	 */
	public static final String EXT_RESULT_UserSendMessage = "UserSendMessage";

	@Override
	public int getMenuResId()
	{
		return R.menu.menu_msg_list_choose;
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Send is reported as handled even when only a toast is shown, so the base class never
		// receives it.
		boolean handled = true;

		if (item.getItemId() == R.id.menu_send)
		{
			//用户没有选择任何一条关注用户, 提示用户返回
			MessageExtraBean.UserSendMessage data;
			// The selected tab decides which fragment is read; the three branches differ only in
			// the fragment used and the toast text.
			switch (tabLayout.getSelectedTabPosition())
			{
				case PAGER_INDEX_NIUREN:
					MsgListBaseFragment niurenFragment = fragments.get(PAGER_INDEX_NIUREN);
					data = niurenFragment.getSelectMsg();
					// isClear means that fragment holds no selection; the activity then stays open
					// and only shows a toast.
					if (!(data.isClear()))
					{
						fromIntent.putExtra(EXT_RESULT_UserSendMessage, data);
						setResult(Activity.RESULT_OK, fromIntent);
						finish();
					} else
					{
						showToast("请选择一条关注的牛人");
					}
					break;
				case PAGER_INDEX_INVESTOR:
					MsgListBaseFragment investFragment = fragments.get(PAGER_INDEX_INVESTOR);
					data = investFragment.getSelectMsg();
					if (!(data.isClear()))
					{
						fromIntent.putExtra(EXT_RESULT_UserSendMessage, data);
						setResult(Activity.RESULT_OK, fromIntent);
						finish();
					} else
					{
						showToast("请选择一条关注的投资人");
					}
					break;

				case PAGER_INDEX_EXPERT:
					MsgListBaseFragment expertFragment = fragments.get(PAGER_INDEX_EXPERT);
					data = expertFragment.getSelectMsg();
					if (!(data.isClear()))
					{
						fromIntent.putExtra(EXT_RESULT_UserSendMessage, data);
						setResult(Activity.RESULT_OK, fromIntent);
						finish();
					} else
					{
						showToast("请选择一条关注的专家");
					}
					break;
			}
		} else
		{
			// Every other item, such as the close navigation, goes to the base class.
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	// 专家的标签位
	public static final int REQUEST_TAB_EXPERT = 1;
	// 投资人的标签位
	public static final int REQUEST_TAB_INVESTOR = 2;
	// 牛人的标签位
	public static final int REQUEST_TAB_NIUREN = 3;

	@Override
	protected List getTabs()
	{
		// Copies the tab titles resource into a list; its size is what getFragmentInstance
		// compares the requested size against.
		List<String> tabs = new ArrayList<String>();
		String[] array = getResources().getStringArray(R.array.activity_list_myfans_tabs);
		for (int i = 0; i < array.length; i++)
		{
			tabs.add(array[i]);
		}
		return tabs;
	}

	@Override
	public void initViews()
	{
		// Base views are set up first, then initViews(null) runs the data-bound variant with no
		// response, and finally the floating action menu is hidden.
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

	@SuppressWarnings("unchecked")
	@Override
	public List<MsgListBaseFragment> getFragmentInstance(int size)
	{
		List<MsgListBaseFragment> frags = new ArrayList<MsgListBaseFragment>();
		// When size differs from the title count, an error is logged and an empty list is
		// returned.
		if (size != getTabs().size())
		{
			Log.e("TAG", "getFragmentInstance: 传入size有误=" + size);
		} else
		{
			// Pager position and "tab" value differ here: position 0 gets REQUEST_TAB_INVESTOR
			// (2), position 1 gets REQUEST_TAB_EXPERT (1) and position 2 gets REQUEST_TAB_NIUREN
			// (3).
			MsgListBaseFragment<MyFocusResponse, MyFocusResponseItem> fragment = new MsgListFocusFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("tab", REQUEST_TAB_INVESTOR);
			fragment.setArguments(bundle);
			// add(index, ...) needs the indices in ascending order 0, 1, 2; adding index 2 to an
			// empty list would throw IndexOutOfBoundsException.
			frags.add(PAGER_INDEX_INVESTOR, fragment);

			MsgListBaseFragment<MyFocusResponse, MyFocusResponseItem> fragment_expert = new MsgListFocusFragment();
			Bundle bundle_expert = new Bundle();
			bundle_expert.putInt("tab", REQUEST_TAB_EXPERT);
			fragment_expert.setArguments(bundle_expert);
			frags.add(PAGER_INDEX_EXPERT, fragment_expert);

			MsgListBaseFragment<MyFocusResponse, MyFocusResponseItem> fragment_niuren = new MsgListFocusFragment();
			Bundle bundle_niuren = new Bundle();
			bundle_niuren.putInt("tab", REQUEST_TAB_NIUREN);
			fragment_niuren.setArguments(bundle_niuren);
			frags.add(PAGER_INDEX_NIUREN, fragment_niuren);
		}
		return frags;
	}

	@Override
	public void initDataFromIntent()
	{
		fromIntent = getIntent();
		// The first tab shown comes from the "intentKey" extra and defaults to 0, the investor
		// tab, when the extra is absent.
		tabPosition = getIntent().getIntExtra("intentKey", 0);
		mTitle = getResources().getString(R.string.title_activity_my_focus);
	}
 
}
