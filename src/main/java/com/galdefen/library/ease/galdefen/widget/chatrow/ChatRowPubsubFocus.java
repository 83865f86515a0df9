/*
 * Text row that shows the message digest followed by a second line holding a view hint.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

/**
 * 公众号（创业圈）发来的系统通知，点击气泡打开通知里用户的主页，所以文字后面加上查看提示
 */
public class ChatRowPubsubFocus extends ChatRowText {

    public ChatRowPubsubFocus(Context context, EMMessage message, int position, MessageAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected CharSequence getContentText() {
        // String concatenation turns the digest into a plain String, so any spans it carried are
        // lost.
        return super.getContentText() + "\n" + getContext().getString(R.string.chat_row_pubsub_hint);
    }
}
