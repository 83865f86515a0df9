/*
 * Reuses the project message list from MsgListProjectActivity as a picker for entering a project
 * into the ChinaIdea contest. It swaps in its own menu, whose participate item reads the selected
 * project from fragment and sends its id to "/ChinaIdea/Participate".
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.list.MsgListProjectActivity;
import com.galdefen.platform.bean.ProjectGetResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChinaIdeaMyProjectListActivity extends MsgListProjectActivity {

	@Override
	public int getMenuResId() {
		return R.menu.menu_my_project_list_choose;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_participate) {
			MessageExtraBean.UserSendMessage sendMsg = fragment.getSelectMsg();
			// A selection whose title and detail are both null counts as nothing chosen and only
			// gets a toast.
			if (sendMsg.getMessage_title() == null && sendMsg.getMessage_detail() == null) {
				Toast.makeText(this, "请选择一条项目", Toast.LENGTH_SHORT).show();
			} else {
				Map<String, Object> checkAllowedPath = new HashMap<String, Object>();
				checkAllowedPath.put("path", "/ChinaIdea/Participate");
				checkAllowedPath.put("projectId", sendMsg.getMessage_id());
				request(checkAllowedPath, new IResponseListenerSimpleImpl<ProjectGetResponse>() {
					@Override
					public void onResponseSuccess(ProjectGetResponse bean) {
						super.onResponseSuccess(bean);
						showToast("参赛报名成功");
						Intent chinaIdeaProject = new Intent(ChinaIdeaMyProjectListActivity.this, ChinaIdeaProjectPublishedFinishedActivity.class);
						startActivity(chinaIdeaProject);
						// On success, the confirmation screen opens and this one finishes, so
						// pressing back does not return to the picker.
						finish();
					}

					@Override
					public void onResponseFail(Serializable bean) {
						super.onResponseFail(bean);
						showToast(bean);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						showToast(e.toString());
					}

				});
			}
			// True consumes the participate item whether or not a request was sent; any other item
			// goes to the superclass.
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
