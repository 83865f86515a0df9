package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.platform.bean.ExpertDetailResponse;

import java.util.List;
import java.util.Map;

/**
 * Actions for the expert detail screen: menu entries for follow, messages, share, more and report,
 * the service-apply dialog, and starting a chat.
 */
public interface IExpertDetailAction {

	/**
	 * Receives the results of activities started from the expert detail screen.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * 当点击了菜单的关注和取消关注
	 * @param expertId 专家Id
	 */
	boolean clickMenuFocus(MenuItem itemFocus, String expertId, boolean isStep1,OnClickFocusResponseListener onClickFocusResponseListener);

	/**
	 * 当点击了菜单的消息列表
	 */
	boolean clickMenuMessageList();
	
	/**
	 * 当点击了菜单分享
	 * @param logo 专家Logo
	 * @param account 专家姓名
	 * @param description 专家描述
	 */
	boolean clickMenuShare(String logo, String account, String description, String url);

	/**
	 * 点击了菜单更多按钮
	 *
	 * @return 点击事件是否已完成
	 */
	boolean clickMenuMore();

	/**
	 * 在更多功能中点击了举报功能
	 *
	 * @return 点击事件是否已完成
	 */
	boolean clickMenuJubao(String userId);

	/**
	 * 点击了申请技术专家服务按钮
	 *
	 * @return 点击事件是否已完成
	 */
	boolean clickButtonApply(View mlDialog2, List<ExpertDetailResponse.SubjectsBean> subjects, Map<Integer, Boolean> selectedTrueMap);

	/**
	 * 在提交申请的对话框中点击了确定按钮
	 *
	 * @return 点击事件是否已完成
	 */
	boolean clickButtonOk(final ExpertDetailResponse.SubjectsBean model);

	/**
	 * 在专家大厅列表中点击发起对话,自动跳转到对话窗口
	 */
	boolean clickButtonChat(String userId, String imId, String userName, String userAvatar);

    /**
     * 获得当前用户是否收藏过专家
     */
    Drawable getIsCollectIcon(boolean isCollect);

    /**
     * Reports the follow state after a follow or unfollow request made from the menu.
     */
    interface OnClickFocusResponseListener {
        /**
         * 在点击了菜单的关注取消关注回调
         *
         * @param isFocus true成为关注了,false成为取消关注了
         */
        void onClickFocusResponseListener(boolean isFocus);
    }
}
