/*
 * Static chat helpers that map the integer chat type used in screen arguments to a Hyphenate
 * conversation type, turn a message into a one-line preview, and format a message time for lists
 * and chat rows.
 */
package com.galdefen.library.ease.galdefen.util;

import android.content.Context;

import com.galdefen.library.ease.galdefen.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天相关的公共方法
 */
public class CommonUtils {

    /**
     * 聊天类型：单聊、群聊、聊天室（聊天界面参数 chatType 的取值）
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * 聊天类型转换成会话类型，未知的类型按单聊处理
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        // For example, 3 maps to ChatRoom, while 0 or 7 fall through to Chat.
        switch (chatType) {
            case CHATTYPE_GROUP:
                return EMConversation.EMConversationType.GroupChat;
            case CHATTYPE_CHATROOM:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    /**
     * 消息摘要：文字消息为其文字，其他类型为 [图片]、[语音] 等
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        // A null message gives an empty digest, which conversation rows without messages rely on.
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                // The cast holds because only TXT messages reach this case.
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return context.getString(R.string.chat_digest_image);
            case VOICE:
                return context.getString(R.string.chat_digest_voice);
            case VIDEO:
                return context.getString(R.string.chat_digest_video);
            case FILE:
                return context.getString(R.string.chat_digest_file);
            case LOCATION:
                return context.getString(R.string.chat_digest_location);
            default:
                // Any type not listed above shows as an empty string.
                return "";
        }
    }

    /**
     * 消息时间：当天只显示时分，其他日期显示年月日时分
     */
    public static String getTimestampString(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // The same day in the default time zone means the same year and day-of-year: 23:59
        // yesterday is shown with its date, while 00:01 today is shown as 00:01.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        String pattern = today ? "HH:mm" : "yyyy-MM-dd HH:mm";
        // A formatter is created per call so that no SimpleDateFormat, which is not thread-safe,
        // is shared between calls.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
