/*
 * Tabbed list of niuren, with one NiurenListFragment per tab title and a menu entrance that routes
 * the user by login and real-name review state. The entrance first requires login. It then asks
 * the server for the user's role and, from the flags in the response, opens personal details, the
 * niuren home page or the niuren application, or only shows a status toast. Results for request
 * code 220 are passed on to every tab fragment, and buttons from the base class open other list
 * screens.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.NiurenApplyActivity;
import com.galdefen.platform.activity.NiurenIndexActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.bean.NiurenListResponse;
import com.galdefen.platform.bean.UserRoleGetResponse;
import com.galdefen.platform.fragment.NiurenListFragment;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 牛人列表界面.
 *
 * @see NiurenListFragment
 */
public class NiurenListActivity extends BaseTabListActivity<NiurenListResponse, NiurenListFragment>
{

	@Override
	public void initViews()
	{
		super.initViews();
		initViews(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 220 is forwarded, to each fragment in turn; any other code, including
		// 9 from the login screen, is not acted on here.
		if (requestCode == 220)
		{
			for (int i = 0; i < fragments.size(); i++)
			{
				fragments.get(i).onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void startActivityMessageList()
	{
		// The message list action of the base screen opens MessageListActivity.
		startActivity(MessageListActivity.class);
	}

	@Override
	protected void startActivitySeek()
	{
	}

	@Override
	protected List getTabs()
	{
		List<String> tabs = new ArrayList<String>();
		// Tab titles come from this array; their count is what getFragmentInstance is expected to
		// receive.
		String[] array = getResources().getStringArray(R.array.activity_list_niuren_tabs);
		for (int i = 0; i < array.length; i++)
		{
			tabs.add(array[i]);
		}
		return tabs;
	}

	@Override
	public List<NiurenListFragment> getFragmentInstance(int size)
	{
		List<NiurenListFragment> frags = new ArrayList<NiurenListFragment>();

		// Fragments are built only when size is not 1. For size 3 the tabs get "tab" values 0, 1
		// and 2, while size 1 yields an empty list.
		if (size != 1)
		{
			for (int i = 0; i < size; i++)
			{
				NiurenListFragment fragment = new NiurenListFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("tab", i);
				fragment.setArguments(bundle);
				frags.add(fragment);
			}
		}
		return frags;
	}

	@Override
	public void initDataFromIntent()
	{
		// The first tab comes from the "intentKey" extra and is 0 if the extra is absent.
		tabPosition = getIntent().getIntExtra("intentKey", 0);
		mTitle = getResources().getString(R.string.title_activity_niuren_list);
	}

	@Override
	public int getMenuResId()
	{
		return R.menu.menu_list_role;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The base class sees every item first; for the entrance item its answer is replaced by
		// true.
		boolean handled = super.onOptionsItemSelected(item);

		if (item.getItemId() == R.id.menu_nav_entrance)
		{
			clickEntranceItem();
			handled = true;
		}

		return handled;
	}

	/**
	 * 点击牛人入口菜单
	 */
	private void clickEntranceItem()
	{
		// 没有登录, 要求先进行登录操作
		if (!LoginInfo.isLogon(getApplicationContext()))
		{
			// Without login, the login screen opens with request code 9 and the role check does
			// not run.
			startActivityForResult(new Intent(this, LoginActivity.class), 9);
		} else
		{
			// 已经登录, 跳转至相应的Activity界面使用牛人申请流程
			// 判断用户是否申请或成为牛人(不是则申请, 是则查看资料)
			Map<String, Object> map = new HashMap<String, Object>();
			// Role request path; the response drives the navigation in onResponseSuccess.
			map.put("path", "/User/Role/Get");
			request(map, new ShowErrMsgResponseListener<UserRoleGetResponse>(this)
			{
				@Override
				public void onResponseSuccess(UserRoleGetResponse res)
				{
					// Boolean.TRUE.equals treats a null flag like false, so a missing field takes
					// the same branch as a false one.
					super.onResponseSuccess(res);

					//用户未申请过
					if (!Boolean.TRUE.equals(res.getRealnameApplied()))
					{
						// Not applied yet: show the first status text and open personal details.
						NiurenListActivity.this.showToast(NiurenListActivity.this.getResources().getString(R.string.realname_state1));
						NiurenListActivity.this.startActivity(PersonalDetailsActivity.class);
					}

					else
					{
						//用户待审核
						if (!Boolean.TRUE.equals(res.getRealnameReviewed()))
						{
							// Applied but not yet reviewed: only a toast is shown, with no
							// navigation.
							NiurenListActivity.this.showToast(NiurenListActivity.this.getResources().getString(R.string.realname_state2));
						}
						//审核完成
						else
						{
							//审核通过
							if (Boolean.TRUE.equals(res.getRealnameReviewResult()))
							{
								//用户已经是牛人
								if (Boolean.TRUE.equals(res.getIsNiuren()))
								{
									// Review passed and the user is already niuren: open the
									// niuren home page; otherwise the application screen opens.
									NiurenListActivity.this.startActivity(NiurenIndexActivity.class);
								}
								//用户还不是牛人, 进入申请
								else
								{
									NiurenListActivity.this.startActivity(NiurenApplyActivity.class);

								}

							}
							//审核不通过
							else
							{

								// Review rejected: show the third status text and send the user
								// back to personal details.
								NiurenListActivity.this.showToast((NiurenListActivity.this.getResources().getString(R.string.realname_state3)));
								NiurenListActivity.this.startActivity(PersonalDetailsActivity.class);

							}
						}
					}
				}
			});

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The base class inflates the menu first; menu_nav_seek must be in it, since findItem
		// returns null otherwise.
		boolean handled = super.onCreateOptionsMenu(menu);

		// 隐藏搜索
		MenuItem item_seek = menu.findItem(R.id.menu_nav_seek);
		item_seek.setVisible(false);
		return handled;
	}

	@Override
	public void onMyClick(View v)
	{
		// Base handling runs before these button ids are checked; the ids come from the base
		// class.
		super.onMyClick(v);

		int id = v.getId();

		if (id == ID_BUTTON_EXPERT)
		{
			startActivity(HomeActivity.class);
		}

		else if (id == ID_BUTTON_INVESTORS)
		{
			// The investors button only shows a toast.
			showToast("敬请发现");
		}

		else if (id == ID_BUTTON_PROJECT)
		{
			startActivity(ProjectListActivity.class);
		}
	}

}
