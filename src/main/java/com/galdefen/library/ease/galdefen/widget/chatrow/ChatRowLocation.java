/*
 * Inherits all behavior from ChatRowText, so a location message renders as its digest text inside
 * an ordinary text bubble.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;

import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

/**
 * 位置消息：没有地图，气泡里显示 [位置]
 */
public class ChatRowLocation extends ChatRowText {

    public ChatRowLocation(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }
}
