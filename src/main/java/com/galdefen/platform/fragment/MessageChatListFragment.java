package com.galdefen.platform.fragment;

import com.galdefen.library.ease.galdefen.fragment.ChatListFragment;

/**
 * 消息界面的会话列表（MessageListActivity 的第一页），列表和刷新都由 ChatListFragment 完成，
 * 点击由 MessageListActivity 通过 setConversationListItemClickListener 处理。
 */
public class MessageChatListFragment extends ChatListFragment {
}
