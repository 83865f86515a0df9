/*
 * Adds nothing to ChatRowText, so a file message shows only the digest text that getContentText
 * returns, with no download handling.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;

import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

/**
 * 文件消息：没有文件下载，气泡里显示 [文件]
 */
public class ChatRowFile extends ChatRowText {

    public ChatRowFile(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }
}
