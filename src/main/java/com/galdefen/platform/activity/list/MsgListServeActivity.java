/*
 * Hosts one MsgListServeFragment and returns the topic service the user selects there to the
 * caller as an activity result. initDataFromIntent keeps the launching Intent and creates the
 * fragment. initViews puts the fragment into the layout container, and the send menu item checks
 * the fragment's selection and returns it.
 */
package com.galdefen.platform.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertIndexSubjectResponse;
import com.galdefen.platform.fragment.MessageListFragment.MsgListServeFragment;

import java.util.Map;

public class MsgListServeActivity extends BaseActivity<ExpertIndexSubjectResponse>
{

	/**
	 * Launching Intent, returned as the result so the caller's extras come back together with the
	 * selection.
	 */
	private Intent fromIntent;
	public static final String EXT_RESULT_UserSendMessage = "UserSendMessage";       //获取用户点击的实体bean,该标识用户startActivityForResult的回调
	private MsgListServeFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_msg_send_serve);
		Log.i("TAG", "MsgListServeActivity.onCreate: ");
	}

	@Override
	public void findViewById()
	{

	}

	@Override
	public void initToolbar(Toolbar toolbar)
	{
		super.initToolbar(toolbar);
		toolbar.setNavigationIcon(R.drawable.nav_close);
	}

	@Override
	public int getMenuResId()
	{
		return R.menu.menu_msg_list_choose;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		if (item.getItemId() == R.id.menu_send)
		{
			MessageExtraBean.UserSendMessage select = fragment.getSelectMsg();
			// Treated as no selection only when both title and detail are null; a service with
			// just a title still passes.
			if (select.getMessage_title() == null && select.getMessage_detail() == null)
			{
				// The screen stays open so the user can still choose.
				showToast("请选择一条话题服务");
			} else
			{
				fromIntent.putExtra(EXT_RESULT_UserSendMessage, select);
				setResult(Activity.RESULT_OK, fromIntent);
				finish();
			}
		} else
		{
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void initDataFromIntent()
	{
		fromIntent = getIntent();
		fragment = new MsgListServeFragment();
	}

	@Override
	public Map<String, Object> getMainParams()
	{
		// Returns null, so this screen supplies no request parameters.
		return null;
	}

	@Override
	public void onMyClick(View v)
	{

	}

	@Override
	public void initViews()
	{
		// The fragment created in initDataFromIntent replaces any content of the container from
		// activity_list_msg_send_serve.
		getSupportFragmentManager().beginTransaction().replace(R.id.container_activity_list_msg_send_serve, fragment).commit();
		Log.i("TAG", "MsgListServeActivity.initViews: ");
	}

	@Override
	public void initViews(ExpertIndexSubjectResponse bean)
	{

	}
}
