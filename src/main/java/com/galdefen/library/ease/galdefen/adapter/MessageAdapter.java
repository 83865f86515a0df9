/*
 * Backs a chat ListView with the messages of one Hyphenate conversation and picks a ChatRow
 * subclass for each message. The choice depends on the message's SDK type, its direction, its
 * sender and an optional JSON extension attribute. Callers ask for updates through refresh,
 * refreshSelectLast or refreshSeekTo, and each of these only posts messages to a Handler. The
 * handler's callback copies the conversation into the messages array, marks it read, notifies the
 * list and then may move the selection. The count, item, view type and view methods all read that
 * copy, and a CustomChatRowProvider, when set, is asked before the built-in mapping.
 */
package com.galdefen.library.ease.galdefen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.library.ease.galdefen.util.CommonUtils;
import com.galdefen.library.ease.galdefen.util.UserUtil;
import com.galdefen.library.ease.galdefen.widget.ChatMessageListView;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRow;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowAttentionExpert;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowAttentionInvestor;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowAttentionNiuren;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowBigExpression;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowCollectionArticle;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowCollectionOrganization;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowCollectionProject;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowFile;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowImage;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowLocation;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowMyProject;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowPubsubFocus;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowServerSubject;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowText;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowVideo;
import com.galdefen.library.ease.galdefen.widget.chatrow.ChatRowVoice;
import com.galdefen.library.ease.galdefen.widget.chatrow.CustomChatRowProvider;

import org.json.JSONObject;

public class MessageAdapter extends BaseAdapter {

    /**
     * Handler codes: REFRESH_LIST rebuilds the snapshot, SELECT_LAST scrolls to the final message,
     * and SEEK_TO scrolls to the position carried in arg1.
     */
    private final static int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private final static int HANDLER_MESSAGE_SELECT_LAST = 1;
    private final static int HANDLER_MESSAGE_SEEK_TO = 2;


    /**
     * View type ids come in received/sent pairs from 0 to 29. Android requires every id from
     * getItemViewType to lie below getViewTypeCount, which counts these 30 built-in ids.
     */
    public static final int MESSAGE_TYPE_RECV_TXT = 0;
    public static final int MESSAGE_TYPE_SENT_TXT = 1;
    public static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    public static final int MESSAGE_TYPE_RECV_IMAGE = 3;
    public static final int MESSAGE_TYPE_SENT_LOCATION = 4;
    public static final int MESSAGE_TYPE_RECV_LOCATION = 5;
    public static final int MESSAGE_TYPE_SENT_VOICE = 6;
    public static final int MESSAGE_TYPE_RECV_VOICE = 7;
    public static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    public static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    public static final int MESSAGE_TYPE_SENT_FILE = 10;
    public static final int MESSAGE_TYPE_RECV_FILE = 11;
    public static final int MESSAGE_TYPE_SENT_EXPRESSION = 12;
    public static final int MESSAGE_TYPE_RECV_EXPRESSION = 13;
    public static final int MESSAGE_TYPE_SENT_TXT_SERVE_SUBJECT = 14;
    public static final int MESSAGE_TYPE_RECV_TXT_SERVE_SUBJECT = 15;
    public static final int MESSAGE_TYPE_SENT_TXT_PROJECT = 16;
    public static final int MESSAGE_TYPE_RECV_TXT_PROJECT = 17;
    public static final int MESSAGE_TYPE_SENT_TXT_COLLECTION_PROJECT = 18;
    public static final int MESSAGE_TYPE_RECV_TXT_COLLECTION_PROJECT = 19;
    public static final int MESSAGE_TYPE_SENT_TXT_COLLECTION_ARTICLE = 20;
    public static final int MESSAGE_TYPE_RECV_TXT_COLLECTION_ARTICLE = 21;
    public static final int MESSAGE_TYPE_SENT_TXT_COLLECTION_ORGANIZATION = 22;
    public static final int MESSAGE_TYPE_RECV_TXT_COLLECTION_ORGANIZATION = 23;
    public static final int MESSAGE_TYPE_SENT_TXT_ATTENTION_INVESTOR = 24;
    public static final int MESSAGE_TYPE_RECV_TXT_ATTENTION_INVESTOR = 25;
    public static final int MESSAGE_TYPE_SENT_TXT_ATTENTION_EXPERT = 26;
    public static final int MESSAGE_TYPE_RECV_TXT_ATTENTION_EXPERT = 27;
    public static final int MESSAGE_TYPE_SENT_TXT_ATTENTION_NIUREN = 28;
    public static final int MESSAGE_TYPE_RECV_TXT_ATTENTION_NIUREN = 29;
    /**
     * Equals the number of built-in ids above. getViewTypeCount repeats the same value as a
     * literal 30, so adding a new id means changing both places.
     */
    public static final int itemTypeCount = 30;
    /**
     * 聊天消息列表
     */
    private EMMessage[] messages = null;
    /**
     * Passed to every ChatRow and to the empty placeholder View that getView builds.
     */
    private Context context;
    /**
     * Used only by the SELECT_LAST and SEEK_TO handler cases to move the selection.
     */
    private ListView listView;


    /**
     * Obtained once in the constructor, where the trailing true asks the SDK to create the
     * conversation if it does not exist yet. Every refreshList copies its full message list.
     */
    private EMConversation conversation;
    private String toChatImId;

    /**
     * Handed to each row's setUpView in getView, and null until setItemClickListener is called.
     */
    private ChatMessageListView.MessageListItemClickListener itemClickListener;
    /**
     * When set, its custom types and rows take precedence over the built-in mapping in
     * getViewTypeCount, getItemViewType and createChatRow.
     */
    private CustomChatRowProvider rowProvider;

    /**
     * These display options are stored for rows to query through the getters at the bottom. The
     * adapter's own code never reads them.
     */
    private boolean showUserNick;
    private boolean showAvatar;
    private Drawable myBubbleBg;
    private Drawable otherBuddleBg;

    /**
     * Loads no messages. messages stays null, so getCount returns 0 until a refresh message has
     * been handled. CommonUtils converts chatType into the SDK conversation type.
     */
    public MessageAdapter(Context context, String toChatImId, int chatType, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.toChatImId = toChatImId;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatImId, CommonUtils.getConversationType(chatType), true);
    }

    /**
     * Coalesces requests: if a REFRESH_LIST is already queued, another call adds nothing, so a
     * burst of incoming messages costs one rebuild.
     */
    public void refresh() {
        if (!handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
            handler.sendMessage(msg);
        }
    }

    /**
     * Drops any pending refresh and select-last, then queues a refresh at 100 ms and a select-last
     * at 200 ms. The selection therefore runs after notifyDataSetChanged on the same handler.
     * Calling again within 200 ms restarts both delays and leaves a single pair queued.
     */
    public void refreshSelectLast() {
        Log.i("TAG", "MessageAdapter.refreshSelectLast: ");
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 200);
    }

    /**
     * Unlike refresh, this always queues a new REFRESH_LIST, followed by SEEK_TO with the position
     * in arg1. The handler runs them in posting order, so the seek applies to the rebuilt list;
     * for example, refreshSeekTo(5) rebuilds the list and then selects row 5.
     */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }


    /**
     * Built with the Callback-only constructor, so it binds to the Looper of the thread that
     * constructs the adapter. That thread needs a Looper, and all list updates then run on it.
     * Returning false lets Handler's own handleMessage run after the callback.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            Log.i("TAG", "MessageAdapter.handleMessage: what=" + msg.what);

            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    Log.i("TAG", "MessageAdapter.handleMessage: refreshList, handler");
                    refreshList();
                    Log.i("TAG", "MessageAdapter.refreshList: end");
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    Log.i("TAG", "MessageAdapter.handleMessage: listCount=" + listView.getCount() + ", messagesLength=" + messages.length);
                    // Selects only when the snapshot is non-empty and the ListView already reports
                    // at least as many items as the snapshot. For example, 12 messages with
                    // getCount() of 12 selects index 11, while an older, smaller list count leaves
                    // the selection where it is.
                    if (messages.length > 0 && listView.getCount() >= messages.length) {
                        listView.setSelection(messages.length - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    int position = msg.arg1;
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Runs only from the handler. It swaps in the new snapshot before notifying, so getCount and
     * getItem agree with the rows the ListView asks for next, and any refresh marks every message
     * in the conversation as read.
     */
    private void refreshList() {
        Log.i("TAG", "MessageAdapter.refreshList: start");
        // 复制一份当前会话的消息供列表显示
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        Log.i("TAG", "MessageAdapter.refreshList: messagesLength=" + messages.length);

        //将消息状态设置为已读
        conversation.markAllMessagesAsRead();

        // Must follow the array swap so the ListView re-queries against the new length.
        notifyDataSetChanged();
        Log.i("TAG", "MessageAdapter.refreshList: end");
    }

    /**
     * Returns null when nothing has been loaded or the position is at or past the end of the
     * snapshot. getItemViewType turns that null into -1.
     */
    @Override
    public EMMessage getItem(int position) {
        if (messages != null && position < messages.length)
            return messages[position];
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever messages are inserted before a
        // row.
        return position;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public int getViewTypeCount() {
        // Adds the provider's count to the 30 built-in types only when that count is positive. For
        // example, a provider reporting 3 custom types gives 33.
        return rowProvider != null && rowProvider.getCustomChatRowTypeCount() > 0 ? rowProvider.getCustomChatRowTypeCount() + 30 : 30;
    }

    /**
     * Resolution order: a null item or an SDK type not listed gives -1. Next, a positive custom
     * type from the provider is returned unchanged. Otherwise the SDK type and direction select
     * one of the 30 constants.
     */
    @Override
    public int getItemViewType(int position) {
        Log.i("TAG", "MessageAdapter.getItemViewType: position=" + position);
        EMMessage message = getItem(position);
        if (message == null) {
            // -1 is Android's ITEM_VIEW_TYPE_IGNORE value, so these rows are kept out of view
            // recycling.
            return -1;
        }
        // Provider types are returned without an offset, so the provider must return values that
        // avoid 0-29 and stay below getViewTypeCount.
        if (rowProvider != null && rowProvider.getCustomChatRowType(message) > 0) {
            return rowProvider.getCustomChatRowType(message);
        }

        switch (message.getType()) {
            case TXT:
                //无特殊消息类型, 则处理为普通聊天消息
                String msgAttr = message.getStringAttribute("message_text_type", "");
                // Only the exact value message_text_type_text enters the extension check here. A
                // missing attribute defaults to the empty string and goes straight to the plain
                // text id.
                if (msgAttr.equals("message_text_type_text")) {
                    //大表情
                    if (message.getBooleanAttribute("em_is_big_expression", false))
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EXPRESSION : MESSAGE_TYPE_SENT_EXPRESSION;
                    else            //为各种类型的消息, 在这里增加样式
                    {
                        try {
                            // Reads the extension object and maps its numeric message_type to a
                            // paired constant. Types 4 and 5 map to the organization and article
                            // ids, whose constants are numbered in the opposite order.
                            JSONObject sendMsgObject = message.getJSONObjectAttribute("ext_userSend_message");
                            Log.i("TAG", "MessageAdapter.getItemViewType: sendMsgObject=" + sendMsgObject);
                            if (sendMsgObject != null) {
                                MessageExtraBean.UserSendMessage sendMsgBean = JsonUtil.getBeanFromJson(sendMsgObject.toString(),
                                        MessageExtraBean.UserSendMessage.class);
                                Log.i("TAG", "MessageAdapter.getItemViewType: sendMsgBean=" + sendMsgBean);
                                if (sendMsgBean != null) {
                                    // A message_type outside 1-8 leaves the switch. Like any
                                    // exception caught below, it ends at the plain text id after
                                    // the block.
                                    switch (sendMsgBean.getMessage_type()) {
                                        case 1:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_SERVE_SUBJECT : MESSAGE_TYPE_SENT_TXT_SERVE_SUBJECT;
                                        case 2:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_PROJECT : MESSAGE_TYPE_SENT_TXT_PROJECT;
                                        case 3:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_COLLECTION_PROJECT : MESSAGE_TYPE_SENT_TXT_COLLECTION_PROJECT;
                                        case 4:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_COLLECTION_ORGANIZATION : MESSAGE_TYPE_SENT_TXT_COLLECTION_ORGANIZATION;
                                        case 5:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_COLLECTION_ARTICLE : MESSAGE_TYPE_SENT_TXT_COLLECTION_ARTICLE;
                                        case 6:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_ATTENTION_EXPERT : MESSAGE_TYPE_SENT_TXT_ATTENTION_EXPERT;
                                        case 7:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_ATTENTION_INVESTOR : MESSAGE_TYPE_SENT_TXT_ATTENTION_INVESTOR;
                                        case 8:
                                            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_ATTENTION_NIUREN : MESSAGE_TYPE_SENT_TXT_ATTENTION_NIUREN;
                                    }
                                }
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Fallback for text that is not a big expression and has no recognised extension
                // type.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
            case IMAGE:
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
            case LOCATION:
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION : MESSAGE_TYPE_SENT_LOCATION;
            case VOICE:
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
            case VIDEO:
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO : MESSAGE_TYPE_SENT_VIDEO;
            case FILE:
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FILE : MESSAGE_TYPE_SENT_FILE;
            default:
                return -1;
        }
    }

    /**
     * 根据消息创建chatrow
     */
    protected ChatRow createChatRow(Context context, EMMessage message, int position) {
        ChatRow chatRow = null;
        Log.i("TAG", "MessageAdapter.createChatRow: position" + position + ".start===========================================================");
        Log.i("TAG", "MessageAdapter.createChatRow: message=" + message);
        // getCustomChatRow is called here and, when it returns a row, called again in the else
        // branch. A custom row is therefore requested twice per view.
        if (rowProvider == null || rowProvider.getCustomChatRow(message, position, this) == null) {
            //特殊账号发来的消息统一使用ChatRowPubsubFocus显示
            if (UserUtil.hasSpecialInfo(message.getFrom()) == 0) {
                chatRow = new ChatRowPubsubFocus(context, message, position, this);
            } else {
                Log.i("TAG", "MessageAdapter.createChatRow: messageType=" + message.getType());
                switch (message.getType()) {
                    case TXT:
                        //无特殊消息类型, 则处理为普通聊天消息
                        String msgAttr = message.getStringAttribute("message_text_type", null);
                        Log.i("TAG", "MessageAdapter.createChatRow: messageAttribute=" + msgAttr);
                        // Here a missing or empty attribute counts as plain text and is also
                        // checked for an extension object, whereas getItemViewType requires the
                        // exact value.
                        if (TextUtils.isEmpty(msgAttr) || msgAttr.equals("message_text_type_text")) {
                            //大表情
                            if (message.getBooleanAttribute("em_is_big_expression", false))
                                chatRow = new ChatRowBigExpression(context, message, position, this);
                            else            //为各种类型的消息, 在这里增加样式
                            {
                                try {
                                    JSONObject sendMsgObject = message.getJSONObjectAttribute("ext_userSend_message");
                                    Log.i("TAG", "MessageAdapter.createChatRow: sendMsgObject=" + sendMsgObject);
                                    if (sendMsgObject != null) {
                                        MessageExtraBean.UserSendMessage sendMsgBean = JsonUtil.getBeanFromJson(sendMsgObject.toString(),
                                                MessageExtraBean.UserSendMessage.class);
                                        Log.i("TAG", "MessageAdapter.createChatRow: sendMsgBean=" + sendMsgBean);
                                        // Numbers 1-8 pick the row class that receives the parsed
                                        // bean, and any other number leaves chatRow null for the
                                        // fallback below. If parsing yields a null bean, the
                                        // getMessage_type call throws and the catch block supplies
                                        // ChatRowText.
                                        switch (sendMsgBean.getMessage_type()) {
                                            case 1:
                                                chatRow = new ChatRowServerSubject(context, message, position, this, sendMsgBean);
                                                break;
                                            case 2:
                                                chatRow = new ChatRowMyProject(context, message, position, this, sendMsgBean);
                                                break;
                                            case 3:
                                                chatRow = new ChatRowCollectionProject(context, message, position, this, sendMsgBean);
                                                break;
                                            case 4:
                                                chatRow = new ChatRowCollectionOrganization(context, message, position, this, sendMsgBean);
                                                break;
                                            case 5:
                                                chatRow = new ChatRowCollectionArticle(context, message, position, this, sendMsgBean);
                                                break;
                                            case 6:
                                                chatRow = new ChatRowAttentionExpert(context, message, position, this, sendMsgBean);
                                                break;
                                            case 7:
                                                chatRow = new ChatRowAttentionInvestor(context, message, position, this, sendMsgBean);
                                                break;
                                            case 8:
                                                chatRow = new ChatRowAttentionNiuren(context, message, position, this, sendMsgBean);
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        Log.e("ERROR", "MessageAdapter.createChatRow: extMessage==null");
                                        chatRow = new ChatRowText(context, message, position, this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("ERROR", "MessageAdapter.createChatRow: exception");
                                    chatRow = new ChatRowText(context, message, position, this);
                                }
                            }
                        }
                        // Covers every text path that left chatRow unset: an unknown message_type,
                        // or a message_text_type that is neither empty nor message_text_type_text.
                        if (chatRow == null) {
                            chatRow = new ChatRowText(context, message, position, this);
                        }
                        break;
                    case IMAGE:
                        chatRow = new ChatRowImage(context, message, position, this);
                        break;
                    case LOCATION:
                        chatRow = new ChatRowLocation(context, message, position, this);
                        break;
                    case VOICE:
                        chatRow = new ChatRowVoice(context, message, position, this);
                        break;
                    case VIDEO:
                        chatRow = new ChatRowVideo(context, message, position, this);
                        break;
                    case FILE:
                        chatRow = new ChatRowFile(context, message, position, this);
                        break;
                    // Other SDK types leave chatRow null, and getView turns that into an empty
                    // View.
                    default:
                        break;
                }
            }
            Log.i("TAG", "MessageAdapter.createChatRow: position=" + position + ".end++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        } else {
            chatRow = rowProvider.getCustomChatRow(message, position, this);
        }
        return chatRow;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);
        Log.i("TAG", "MessageAdapter.getView: position=" + position + ".--------------------------------------------------------------------------------------------------------------------------------------------------");
        // Wrapping the logging in try keeps a failing attribute read from stopping the view build.
        try {
            Log.i("TAG", "MessageAdapter.getView: message=" + message);
            Log.i("TAG", "MessageAdapter.getView: extMessage=" + message.getJSONObjectAttribute("ext_userSend_message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG", "MessageAdapter.getView: convertView=" + convertView);
        // convertView is never reused. Each call builds a new ChatRow, or an empty view for a type
        // with no row, so view recycling has no effect on which row class is shown.
        ChatRow chatRow = createChatRow(context, message, position);
        // Unsupported message types become a bare empty View, matching the -1 view type from
        // getItemViewType.
        if (chatRow == null) {
            return new View(context);
        }
        MessageExtraBean.UserSendMessage sendMessage = null;
        // The extension is parsed again here, separately from createChatRow. If the SDK throws
        // HyphenateException, the bean stays null and the row is set up without it.
        try {
            sendMessage = JsonUtil.getBeanFromJson(message.getJSONObjectAttribute("ext_userSend_message").toString(), MessageExtraBean.UserSendMessage.class);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "MessageAdapter.getView: sendMessage=" + sendMessage);
        // Binds data after construction, passing again the message and position the row was built
        // with, plus the click listener.
        chatRow.setUpView(message, position, itemClickListener, sendMessage);
        Log.i("TAG", "MessageAdapter.getView: position=" + position + ".+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        return chatRow;

    }


    /**
     * Returns the conversation id given to the constructor. Rows receive this adapter in their
     * constructors and can read the id through it.
     */
    public String getToChatImId() {
        return toChatImId;
    }


    /**
     * Only stores the value and does not notify the list, so rows already on screen keep their old
     * look until they are rebuilt by getView.
     */
    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    /**
     * Stored without a redraw, like the other display setters. Only rows created after the call
     * can pick up the new drawable.
     */
    public void setMyBubbleBg(Drawable myBubbleBg) {
        this.myBubbleBg = myBubbleBg;
    }

    public void setOtherBuddleBg(Drawable otherBuddleBg) {
        this.otherBuddleBg = otherBuddleBg;
    }

    /**
     * Takes effect for rows built afterwards, because getView passes the listener into setUpView
     * each time.
     */
    public void setItemClickListener(ChatMessageListView.MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * ListView reads getViewTypeCount when the adapter is attached, so set the provider before
     * then for its extra types to be counted.
     */
    public void setCustomChatRowProvider(CustomChatRowProvider rowProvider) {
        this.rowProvider = rowProvider;
    }

    /**
     * Read-only access for rows built with this adapter, and false until setShowUserNick is
     * called.
     */
    public boolean isShowUserNick() {
        return showUserNick;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    /**
     * Null until setMyBubbleBg is called. Rows needing a default must handle the null themselves.
     */
    public Drawable getMyBubbleBg() {
        return myBubbleBg;
    }

    public Drawable getOtherBuddleBg() {
        return otherBuddleBg;
    }

}
