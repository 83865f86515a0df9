/*
 * Shows a project card through ChatRowCard, overriding only the label; the head picture is loaded
 * square because isRoundHead keeps its default.
 */
package com.galdefen.library.ease.galdefen.widget.chatrow;

import android.content.Context;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.hyphenate.chat.EMMessage;

/**
 * 我的项目名片（message_type 2）
 */
public class ChatRowMyProject extends ChatRowCard {

    public ChatRowMyProject(Context context, EMMessage message, int position, MessageAdapter adapter,
            MessageExtraBean.UserSendMessage sendMessage) {
        super(context, message, position, adapter, sendMessage);
    }

    @Override
    protected int getCardLabel() {
        return R.string.chat_card_project;
    }
}
