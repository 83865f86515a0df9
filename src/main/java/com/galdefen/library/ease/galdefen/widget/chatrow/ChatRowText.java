/*
 * Shows a message as plain text in a bubble: onSetUpView puts whatever getContentText returns into
 * contentView, so subclasses change the text by overriding getContentText or restyle it by
 * extending onSetUpView.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;
import android.widget.TextView;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.galdefen.library.ease.galdefen.util.CommonUtils;
import com.hyphenate.chat.EMMessage;

/**
 * 文字消息，气泡里显示消息文字
 */
public class ChatRowText extends ChatRow {

    protected TextView contentView;

    public ChatRowText(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.chat_content_text;
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.chat_content_text);
    }

    @Override
    protected void onSetUpView() {
        // The text is read on every setup call, so an overriding getContentText takes effect here.
        contentView.setText(getContentText());
    }

    /**
     * 气泡里的文字：文字消息为其内容，其他类型为 [语音]、[视频] 等摘要
     */
    protected CharSequence getContentText() {
        return CommonUtils.getMessageDigest(message, getContext());
    }
}
