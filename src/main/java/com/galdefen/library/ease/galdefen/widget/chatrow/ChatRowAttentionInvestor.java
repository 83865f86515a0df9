/*
 * Shows a followed-investor card through ChatRowCard, which does all view lookup and data binding;
 * this class supplies only the label resource and the round head choice.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.hyphenate.chat.EMMessage;

/**
 * 关注的投资人名片（message_type 7）
 */
public class ChatRowAttentionInvestor extends ChatRowCard {

    public ChatRowAttentionInvestor(Context context, EMMessage message, int position, MessageAdapter adapter,
            MessageExtraBean.UserSendMessage sendMessage) {
        super(context, message, position, adapter, sendMessage);
    }

    @Override
    protected int getCardLabel() {
        return R.string.chat_card_attention_investor;
    }

    @Override
    protected boolean isRoundHead() {
        return true;
    }
}
