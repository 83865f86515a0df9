package com.galdefen.library.ease.galdefen.widget.chatrow;

import com.galdefen.library.ease.galdefen.adapter.MessageAdapter;
import com.hyphenate.chat.EMMessage;

/**
 * 自定义聊天行：MessageAdapter 优先使用这里提供的行，
 * 自定义类型的编号接在内置的 MessageAdapter.itemTypeCount 个类型之后。
 */
public interface CustomChatRowProvider {

    /**
     * 自定义行的类型数量
     */
    int getCustomChatRowTypeCount();

    /**
     * 消息对应的自定义类型，大于0才生效
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * 消息对应的自定义行，返回null时使用内置的行
     */
    ChatRow getCustomChatRow(EMMessage message, int position, MessageAdapter adapter);
}
