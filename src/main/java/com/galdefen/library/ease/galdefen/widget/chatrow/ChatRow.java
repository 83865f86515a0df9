/*
 * Base class for one chat message row. The constructor picks the received or sent layout by
 * message direction, finds the shared timestamp, avatar, nick, bubble and resend views, inflates
 * the subclass content into the bubble and calls onFindViewById. setUpView later binds a message
 * and position, sets the shared views, attaches handlers that forward clicks to the list's
 * MessageListItemClickListener, and then calls onSetUpView. Subclasses therefore find their views
 * once at construction and fill them on every setUpView.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.library.ease.galdefen.util.CommonUtils;
import com.galdefen.library.ease.galdefen.util.UserUtil;
import com.galdefen.library.ease.galdefen.widget.ChatMessageListView;
import com.hyphenate.chat.EMMessage;

/**
 * 聊天列表中的一行：时间、头像、昵称、气泡和重发按钮。
 * 收到的消息用 row_chat_received 布局，发出的用 row_chat_sent；
 * 子类把自己的内容布局放进气泡里并填写内容。
 */
public abstract class ChatRow extends LinearLayout {

    /**
     * 与上一条消息相隔超过这个时间才显示时间
     */
    private static final long TIMESTAMP_INTERVAL = 5 * 60 * 1000;

    protected final LayoutInflater inflater;
    /**
     * Supplies the previous message and the avatar and nick display flags.
     */
    protected final MessageAdapter adapter;
    /**
     * Replaced on each setUpView, because a row can be rebound to another message.
     */
    protected EMMessage message;
    protected int position;
    protected ChatMessageListView.MessageListItemClickListener itemClickListener;
    /**
     * Keeps the value from an earlier setUpView when a later call passes null.
     */
    protected MessageExtraBean.UserSendMessage sendMessage;

    protected TextView timestampView;
    protected ImageView avatarView;
    protected TextView nickView;
    protected ViewGroup bubbleLayout;
    /**
     * May be null when the layout has no resend view; each use checks for that.
     */
    protected View resendView;

    public ChatRow(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        // The layout is chosen once, from the constructor's message; setUpView does not change it.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_chat_received : R.layout.row_chat_sent, this);
        timestampView = (TextView) findViewById(R.id.chat_row_timestamp);
        avatarView = (ImageView) findViewById(R.id.chat_row_avatar);
        nickView = (TextView) findViewById(R.id.chat_row_nick);
        bubbleLayout = (ViewGroup) findViewById(R.id.chat_row_bubble);
        resendView = findViewById(R.id.chat_row_resend);
        // The subclass content becomes a child of the bubble, so bubble clicks cover it.
        inflater.inflate(getContentLayout(), bubbleLayout);
        // This runs inside the superclass constructor, so subclass field initializers have not run
        // yet when onFindViewById executes.
        onFindViewById();
    }

    /**
     * 气泡里的内容布局
     */
    protected abstract int getContentLayout();

    /**
     * 找到内容布局里的控件
     */
    protected abstract void onFindViewById();

    /**
     * 按消息填写内容
     */
    protected abstract void onSetUpView();

    /**
     * 填写这一行
     *
     * @param sendMessage 消息里的名片内容，不是名片时为null
     */
    public void setUpView(EMMessage message, int position, ChatMessageListView.MessageListItemClickListener itemClickListener,
                          MessageExtraBean.UserSendMessage sendMessage) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        if (sendMessage != null) {
            this.sendMessage = sendMessage;
        }
        // Shared views are set first, then listeners, then subclass content, so onSetUpView sees
        // the updated message and position.
        setUpBaseView();
        setClickListener();
        onSetUpView();
    }

    private void setUpBaseView() {
        // The previous message comes from the adapter by position; the row at position 0 always
        // shows its time.
        EMMessage previous = position > 0 ? adapter.getItem(position - 1) : null;
        // Messages at 10:00 and 10:04 leave the second without a time; at 10:00 and 10:06 the gap
        // is 360000 ms, which exceeds 300000, so the time shows. A gap of exactly 5 minutes does
        // not show it.
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIMESTAMP_INTERVAL) {
            timestampView.setText(CommonUtils.getTimestampString(message.getMsgTime()));
            timestampView.setVisibility(View.VISIBLE);
        } else {
            timestampView.setVisibility(View.GONE);
        }
        if (adapter.isShowAvatar()) {
            avatarView.setVisibility(View.VISIBLE);
            // getFrom() is the sender, so each row shows its sender's avatar.
            UserUtil.setUserAvatar(getContext(), message.getFrom(), message, avatarView);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        if (adapter.isShowUserNick()) {
            nickView.setVisibility(View.VISIBLE);
            UserUtil.setUserNick(message.getFrom(), message, nickView);
        } else {
            nickView.setVisibility(View.GONE);
        }
        // 发送失败的消息显示重发按钮
        if (resendView != null) {
            resendView.setVisibility(message.getStatus() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        }
    }

    private void setClickListener() {
        // Listeners are reattached on every bind and read the message field at click time, so they
        // act on the currently bound message.
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            }
        });
        bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(v, message);
                }
                // Returning true consumes the long press so the bubble's click does not also fire.
                return true;
            }
        });
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
        avatarView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            }
        });
        if (resendView != null) {
            resendView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResendClick(message);
                    }
                }
            });
        }
    }
}
