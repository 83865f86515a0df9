/*
 * Hosts the chat screen. On first creation it adds a MessageChatFragment to the container and
 * passes the launching intent's extras to it unchanged as the fragment's arguments. It later
 * forwards camera and picture results to that fragment. After recreation the fragment manager
 * restores the fragment itself, so a second one is never added.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galdefen.library.ease.galdefen.activity.BaseChatMessageActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.fragment.MessageListFragment.MessageChatFragment;

/**
 * 聊天界面, 放一个 MessageChatFragment.
 * 打开它的界面都带上对方的 "imId"、"userId"、"userName"、"userAvatar"(客服只有前三个),
 * 这些 extras 原样交给聊天 fragment 作参数.
 */
public class MessageChatActivity extends BaseChatMessageActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时 fragment 由系统恢复
        if (savedInstanceState == null) {
            MessageChatFragment chatFragment = new MessageChatFragment();
            // The fragment reads the partner's ids, name and avatar from these arguments, so the
            // extras must already be on the intent that opens this screen.
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_activity_message_chat, chatFragment).commit();
        }
    }

    /**
     * 相册和相机由聊天 fragment 的 SystemCameraOrPhotoActivityUtil 经本 Activity 打开,
     * 结果不会自动分给 fragment, 这里转交.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chat fragment's two request codes are forwarded, and other results are left to
        // super.
        if (requestCode == MessageChatFragment.REQUEST_CODE_CAMERA || requestCode == MessageChatFragment.REQUEST_CODE_PICTURE) {
            Fragment chatFragment = getSupportFragmentManager().findFragmentById(R.id.container_activity_message_chat);
            // findFragmentById returns null when the container holds no fragment, and in that case
            // the result is dropped.
            if (chatFragment != null) {
                chatFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
