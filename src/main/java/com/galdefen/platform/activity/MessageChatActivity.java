package com.galdefen.platform.activity;

import android.os.Bundle;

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
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_activity_message_chat, chatFragment).commit();
        }
    }
}
