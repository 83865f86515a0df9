/*
 * Behaves exactly like ChatRowText, showing the voice message's digest text in the bubble with no
 * playback controls.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;

import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

/**
 * 语音消息：没有录音播放，气泡里显示 [语音]
 */
public class ChatRowVoice extends ChatRowText {

    public ChatRowVoice(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }
}
