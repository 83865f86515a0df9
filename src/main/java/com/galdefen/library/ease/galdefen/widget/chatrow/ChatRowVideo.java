/*
 * Reuses ChatRowText unchanged, so the bubble holds the message digest string rather than a player
 * or thumbnail.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;

import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

/**
 * 视频消息：没有视频播放，气泡里显示 [视频]
 */
public class ChatRowVideo extends ChatRowText {

    public ChatRowVideo(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }
}
