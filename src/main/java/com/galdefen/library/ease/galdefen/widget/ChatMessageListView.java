/*
 * Wraps a ListView built in code, whose MessageAdapter is created by init for one peer and chat
 * type. Until init runs, refresh, refreshSelectLast and setItemClickListener do nothing, because
 * each checks that the adapter exists.
 */
package com.galdefen.library.ease.galdefen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.galdefen.library.ease.galdefen.widget.chatrow.CustomChatRowProvider;
import com.hyphenate.chat.EMMessage;

/**
 * 聊天界面的消息列表，内含一个ListView，由 MessageAdapter 按消息生成各类聊天行
 */
public class ChatMessageListView extends RelativeLayout {

    protected ListView listView;
    protected MessageAdapter messageAdapter;

    public ChatMessageListView(Context context) {
        // Passes null attributes so both constructors build the same inner ListView.
        this(context, null);
    }

    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        // No divider and a transparent selector, so chat rows draw without lines or a press
        // highlight.
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定聊天对象并显示已有消息
     *
     * @param toChatUsername 对方的IM账号
     * @param chatType       CommonUtils.CHATTYPE_*
     * @param rowProvider    自定义行，可为null
     */
    public void init(String toChatUsername, int chatType, CustomChatRowProvider rowProvider) {
        // Each init creates a new adapter, so a click listener set on a previous adapter is not
        // carried over.
        messageAdapter = new MessageAdapter(getContext(), toChatUsername, chatType, listView);
        messageAdapter.setShowAvatar(true);
        messageAdapter.setCustomChatRowProvider(rowProvider);
        listView.setAdapter(messageAdapter);
        // Scrolls to the newest message right after binding.
        refreshSelectLast();
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    /**
     * 刷新列表并滚动到最后一条消息
     */
    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.refreshSelectLast();
        }
    }

    /**
     * 设置消息行里头像、气泡、重发按钮的点击事件，需在 init 之后调用
     */
    public void setItemClickListener(MessageListItemClickListener listener) {
        // A call made before init is dropped.
        if (messageAdapter != null) {
            messageAdapter.setItemClickListener(listener);
        }
    }

    /**
     * 消息行的点击事件
     */
    public interface MessageListItemClickListener {
        /**
         * 点击重发按钮
         */
        void onResendClick(EMMessage message);

        /**
         * 点击气泡
         *
         * @return 是否已处理
         */
        boolean onBubbleClick(EMMessage message);

        /**
         * 长按气泡
         */
        void onBubbleLongClick(View view, EMMessage message);

        /**
         * 点击头像
         */
        void onUserAvatarClick(String username);

        /**
         * 长按头像
         */
        void onUserAvatarLongClick(String username);
    }
}
