/*
 * Text row variant that keeps ChatRowText's text setup and then strips the bubble background and
 * enlarges the font.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;

import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

/**
 * 大表情消息（属性 em_is_big_expression）：不带气泡背景，用大号字显示表情文字
 */
public class ChatRowBigExpression extends ChatRowText {

    public ChatRowBigExpression(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        super.onSetUpView();
        // Runs after super.onSetUpView so these settings override the text row's; resource 0
        // removes the background.
        bubbleLayout.setBackgroundResource(0);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
    }
}
