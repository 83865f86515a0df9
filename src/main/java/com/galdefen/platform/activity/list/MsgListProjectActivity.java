/*
 * Shows one MsgListProjectFragment in a container and returns the project the user picks there to
 * the calling screen as an activity result. initDataFromIntent saves the launching Intent and
 * creates the fragment, initViews attaches the fragment, and the send menu item reads the
 * fragment's selection.
 */
package com.galdefen.platform.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseResponse;
import com.galdefen.platform.fragment.MessageListFragment.MsgListProjectFragment;

import java.util.Map;

public class MsgListProjectActivity extends BaseActivity<ProjectListMyAvailableChooseResponse>
{

	public static final String EXT_RESULT_UserSendMessage = "UserSendMessage";       //获取用户点击的实体bean,该标识用户startActivityForResult的回调
	/**
	 * Launching Intent, later handed back as the result with the selection added.
	 */
	public Intent fromIntent;
	/**
	 * Created in initDataFromIntent; it must exist before initViews attaches it and before send is
	 * tapped.
	 */
	public MsgListProjectFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_list_project);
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
			MessageExtraBean.UserSendMessage msg = fragment.getSelectMsg();
			// A selection counts as empty only when both title and detail are null; for example,
			// an item with a title and a null detail is still sent.
			if (msg.getMessage_title() == null && msg.getMessage_detail() == null)
			{
				Toast.makeText(this, "请选择一条项目", Toast.LENGTH_SHORT).show();
			} else
			{
				fromIntent.putExtra(EXT_RESULT_UserSendMessage, msg);
				setResult(Activity.RESULT_OK, fromIntent);
				// Finishing right after setResult delivers the result to the caller.
				finish();
			}
		} else
		{
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void initViews(ProjectListMyAvailableChooseResponse projectListResponse)
	{

	}

	@Override
	public void findViewById()
	{

	}

	@Override
	public void initDataFromIntent()
	{
		fromIntent = getIntent();
		fragment = new MsgListProjectFragment();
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
		// replace() swaps whatever is in the container for this fragment, so this container id
		// must exist in activity_msg_list_project.
		getSupportFragmentManager().beginTransaction().replace(R.id.container_activity_list_msg_send_project, fragment).commit();
		Log.i("TAG", "MsgListProjectActivity.initViews: ");
	}

}
