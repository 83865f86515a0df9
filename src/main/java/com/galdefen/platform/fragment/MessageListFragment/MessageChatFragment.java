/*
 * Extends the shared chat screen for one conversation. It attaches the sender's profile, the
 * peer's profile and an optional business card to outgoing messages, and handles taps on the
 * message list. onCreate loads the local user into the shared extra bean, and setUpView adds the
 * peer to it. Each card sender here then stores its card in that bean, and sendNormalMessage
 * clears it, before all of them go through sendMessage, which writes the three JSON attributes and
 * hands off to the base class. Extend-menu taps start pickers whose request codes onActivityResult
 * maps back to the matching send method. Bubble taps read those attributes back to open detail
 * screens.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.library.ease.galdefen.fragment.ChatMessageFragment;
import com.galdefen.library.ease.galdefen.util.SpecialUserList;
import com.galdefen.library.ease.galdefen.widget.ChatMessageListView;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.UserPersonalActivity;
import com.galdefen.platform.activity.detail.ArticleDetailActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.activity.detail.NiurenDetailActivity;
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.activity.list.MsgListAttentionActivity;
import com.galdefen.platform.activity.list.MsgListCollectActivity;
import com.galdefen.platform.activity.list.MsgListProjectActivity;
import com.galdefen.platform.activity.list.MsgListServeActivity;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.SharedPreferencesUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天记录界面
 */
public class MessageChatFragment extends ChatMessageFragment {

    /**
     * Set only when the peer is the first entry of SpecialUserList.allList; setUpView then hides
     * the input menu so nothing can be typed to that account.
     */
    private boolean isHideSendMenu = false;
    /**
     * Created in onCreate and used for two things: launching the camera or gallery from the extend
     * menu, and turning the result intent back into an image path in onActivityResult.
     */
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;

    /**
     * Shared state for every outgoing message. It holds the local user (filled once in onCreate),
     * the peer (filled in setUpView) and the card currently being sent; sendMessage serialises all
     * three onto each message it sends.
     */
    private MessageExtraBean extra;
    /**
     * Reused across setUpView calls rather than rebuilt, so the same instance stays referenced
     * from extra as the communicate-user info.
     */
    private MessageExtraBean.UserInfo toChatUserInfo;//当前聊天对象的信息

    // 录取路径
    public static final int REQUEST_CODE_CAMERA = 1003;// 相机
    /**
     * The four card request codes below share one round trip: a tap in
     * MessageChatItemClickListener starts a list activity with the code, and onActivityResult
     * reads the chosen card from the extra "UserSendMessage". Example: item 4 starts
     * MsgListProjectActivity with 1014, and the result goes to sendProjectMessage.
     */
    public static final int REQUEST_CODE_PICTURE = 1004;// 相册

    public static final int REQUEST_CODE_SERVE = 1013;//服务
    public static final int REQUEST_CODE_PROJECT = 1014;//项目
    public static final int REQUEST_CODE_COLLECT = 1015;//收藏
    public static final int REQUEST_CODE_ATTENTION = 1016;//关注

    /**
     * Remembers the message whose bubble was long-pressed, so the popup menu's copy and delete
     * handlers can act on it after the press has returned.
     */
    protected EMMessage contextMenuMessage;
    /**
     * True when the open conversation is with the first special user. onBubbleClick then reads the
     * "system_notify" attribute instead of a business card.
     */
    protected boolean isToChatPubsub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class sets up first; the fields below are filled only after it returns.
        super.onCreate(savedInstanceState);

        systemCameraOrPhotoActivityUtil = new SystemCameraOrPhotoActivityUtil(getActivity());

        // The DBHelper is created as an anonymous subclass, so its generic type argument
        // UserInfoBean is kept in the class signature for the helper to use.
        DBHelper<UserInfoBean> dbHelper = new DBHelper<UserInfoBean>(getActivity().getApplicationContext()) {
        };
        // Expects a stored user row. Its IM id, uid, avatar and name become the sender info that
        // sendMessage attaches to every message as "ext_UserInfo".
        UserInfoBean userInfoBean = dbHelper.querySingle();

        if (extra == null) {
            extra = new MessageExtraBean();
        }
        // The sender info object is replaced on every onCreate even when extra already exists, so
        // it always reflects the current database row.
        extra.setExt_UserInfo(new MessageExtraBean.UserInfo());
        extra.getExt_UserInfo().setImId(userInfoBean.getImId());
        extra.getExt_UserInfo().setUid(userInfoBean.getUid());
        extra.getExt_UserInfo().setAvatar(userInfoBean.getAvatar());
        extra.getExt_UserInfo().setNick(userInfoBean.getName());

        Log.i("TAG", "MessageChatFragment.onCreate: " + "初始化个人信息imId=" + extra.getExt_UserInfo().getImId()
                + ", name=" + extra.getExt_UserInfo().getNick() + ", avatar="
                + extra.getExt_UserInfo().getAvatar() + ", uid=" + extra.getExt_UserInfo().getUid());

        initEMConnectionListener();
    }

    private void initEMConnectionListener() {
    }

    @Override
    public void setUpView() {
        // After super.setUpView the inherited toChatUserId, toChatUserName, toChatAvatar and
        // toChatId are available and are copied into the peer info below.
        super.setUpView();

        Log.i("TAG", "MessageChatFragment.setUpView:" + "初始化对方信息: " +
                "imId=" + toChatUserId + ", name=" + toChatUserName + ", avatar=" + toChatAvatar + ", uid=" + toChatId);

        if (toChatUserInfo == null) {
            toChatUserInfo = new MessageExtraBean.UserInfo();
        }
        // The peer's IM id is the value compared against the special user list below, and against
        // sender ids in onMessageReceived.
        toChatUserInfo.setImId(toChatUserId);
        toChatUserInfo.setUid(toChatId);
        toChatUserInfo.setNick(toChatUserName);
        toChatUserInfo.setAvatar(toChatAvatar);
        // This peer info becomes "ext_CommunicateUserInfo" on every later send. It needs extra to
        // exist already, which onCreate guarantees by creating it.
        extra.setExt_CommunicateUserInfo(toChatUserInfo);

        // A conversation with the first special account is receive-only. Once set, the flag is
        // never cleared in this class.
        if (toChatUserInfo.getImId().equals(SpecialUserList.allList.get(0).getImId())) {
            isHideSendMenu = true;
        }

        inputMenu.setVisibility(isHideSendMenu ? View.GONE : View.VISIBLE);

        // Replaces the base list listener, so avatar, bubble and resend events on list items all
        // go to ConversationListItemClickListener.
        setListItemClickListener(new ConversationListItemClickListener());// 设置item里面内容点击事件

        // Computed from the same comparison as isHideSendMenu, but from toChatUserId directly;
        // onBubbleClick uses it to choose how a tapped message is parsed.
        isToChatPubsub = toChatUserId.equals(SpecialUserList.allList.get(0).getImId());
        Log.i("TAG", "MessageChatFragment.setUpView: " + "当前界面是众投圈吗？" + isToChatPubsub);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; the cases below only add sending for this
        // screen's own request codes.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "MessageChatFragment.onActivityResult: requestCode=" + requestCode);
        Log.i("TAG", "MessageChatFragment.onActivityResult: resultCode=" + resultCode);
        // Cancelled or failed pickers send nothing. Any other request code falls through the
        // switch without action.
        if (resultCode == Activity.RESULT_OK) {
            // 发送图片选择的图片
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:// 发送照相的图片
                    // Both image cases turn the picker result into a local path through the helper
                    // and send it as an image message.
                    String cameraUrl = systemCameraOrPhotoActivityUtil.getImageUrlFromCameraActivityResult(data);
                    Log.i("TAG", "MessageChatFragment.onActivityResult: path=" + cameraUrl);
                    sendImageMessage(cameraUrl);
                    break;
                case REQUEST_CODE_PICTURE:// 发送选择的图片URi地址
                    String picUrl = systemCameraOrPhotoActivityUtil.getImageUrlFormPictureActivityResult(data);
                    Log.i("TAG", "MessageChatFragment.onActivityResult: path=" + picUrl);
                    sendImageMessage(picUrl);
                    break;
                case REQUEST_CODE_SERVE:// 服务
                    // The four card cases differ only in the send method called. Each chooser
                    // activity must return a Serializable MessageExtraBean.UserSendMessage under
                    // the key "UserSendMessage".
                    MessageExtraBean.UserSendMessage sendMessage_serve = (MessageExtraBean.UserSendMessage) data.getSerializableExtra("UserSendMessage");
                    Log.i("TAG", "MessageChatFragment.onActivityResult: sendMessage=" + sendMessage_serve);
                    sendSubjectMessage(sendMessage_serve);
                    break;
                case REQUEST_CODE_PROJECT:// 项目
                    MessageExtraBean.UserSendMessage sendMessage_project = (MessageExtraBean.UserSendMessage) data.getSerializableExtra("UserSendMessage");
                    Log.i("TAG", "MessageChatFragment.onActivityResult: sendMessage=" + sendMessage_project);
                    sendProjectMessage(sendMessage_project);
                    break;
                case REQUEST_CODE_COLLECT:// 收藏
                    MessageExtraBean.UserSendMessage sendMessage_collect = (MessageExtraBean.UserSendMessage) data.getSerializableExtra("UserSendMessage");
                    Log.i("TAG", "MessageChatFragment.onActivityResult: sendMessage=" + sendMessage_collect);
                    sendCollectsMessage(sendMessage_collect);
                    break;
                case REQUEST_CODE_ATTENTION:// 关注
                    MessageExtraBean.UserSendMessage sendMessage_attention = (MessageExtraBean.UserSendMessage) data.getSerializableExtra("UserSendMessage");
                    Log.i("TAG", "MessageChatFragment.onActivityResult: sendMessage=" + sendMessage_attention);
                    sendAttentionMessage(sendMessage_attention);
                    break;
            }
        }
    }

    /**
     * The base class asks for this listener for its extend-menu items; the returned instance maps
     * item ids 1 to 6 to the pickers.
     */
    @Override
    protected ItemClickListener getItemClickListener() {
        return new MessageChatItemClickListener();
    }

    /**
     * The single exit point for the messages sent in this class. It copies the current state of
     * extra onto the message as three JSON attributes and then calls the base send.
     */
    @Override
    protected void sendMessage(EMMessage message) {
        try {
            Log.i("TAG", "MessageChatFragment.sendMessage: userInfo=" + extra.getExt_UserInfo());
            Log.i("TAG", "MessageChatFragment.sendMessage: userSend_message=" + extra.getExt_userSend_message());
            Log.i("TAG", "MessageChatFragment.sendMessage: CommunicateUserInfo=" + extra.getExt_CommunicateUserInfo());
            // Each bean is turned into a JSON string with JsonUtil and then parsed into a
            // JSONObject. Receivers read it back with getJSONObjectAttribute, as onBubbleClick
            // does.
            message.setAttribute("ext_UserInfo",
                    new JSONObject(JsonUtil.toJson(extra.getExt_UserInfo())));

            message.setAttribute("ext_CommunicateUserInfo",
                    new JSONObject(JsonUtil.toJson(extra.getExt_CommunicateUserInfo())));

            // Whatever card is in extra at this moment goes out. That is why each card sender
            // stores its card just before calling sendMessage, and sendNormalMessage clears it.
            message.setAttribute("ext_userSend_message",
                    new JSONObject(JsonUtil.toJson(extra.getExt_userSend_message())));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Runs even if building an attribute threw a JSONException, so the message is still sent,
        // possibly without some of its extra attributes.
        super.sendMessage(message);
    }

    /**
     * Used for plain messages. Before sending, it resets the stored card through its clear()
     * method, so a card set by an earlier card send is not attached again.
     */
    @Override
    protected void sendNormalMessage(EMMessage message) {
        MessageExtraBean.UserSendMessage userSend_message = extra.getExt_userSend_message();
        if (userSend_message != null) {
            userSend_message.clear();
        }
        sendMessage(message);
    }

    /**
     * Builds a text message whose visible body is a short placeholder label. The real content
     * travels in "ext_userSend_message", which onBubbleClick reads to decide where a tap leads.
     */
    @Override
    protected void sendSubjectMessage(MessageExtraBean.UserSendMessage sendMessage_serve) {
        EMMessage message = EMMessage.createTxtSendMessage("[话题]", toChatUserId);
        // Type 1 selects the expert-detail branch in onBubbleClick, which reads the service
        // details from message_detail_other.
        sendMessage_serve.setMessage_type(1);
        // Only topic/service cards get the sender's avatar as the card picture here; the other
        // card senders leave the picture as the chooser returned it.
        sendMessage_serve.setMessage_headPic(extra.getExt_UserInfo().getAvatar());
        extra.setExt_userSend_message(sendMessage_serve);
        // Each card sender marks its message with the same "message_text_type" value.
        message.setAttribute("message_text_type", "message_text_type_text");
        sendMessage(message);
    }

    @Override
    protected void sendProjectMessage(MessageExtraBean.UserSendMessage sendMessage_project) {
        EMMessage message = EMMessage.createTxtSendMessage("[项目]", toChatUserId);
        // Type 2 makes a tap open ProjectDetailActivity, using message_detail_link and message_id.
        sendMessage_project.setMessage_type(2);
        extra.setExt_userSend_message(sendMessage_project);
        message.setAttribute("message_text_type", "message_text_type_text");
        sendMessage(message);
    }

    @Override
    protected void sendCollectsMessage(MessageExtraBean.UserSendMessage sendMessage_collect) {
        EMMessage message = EMMessage.createTxtSendMessage("[收藏]", toChatUserId);
        // No type is set here. The type already in the bean, as returned by the collect chooser,
        // decides which detail screen a later tap opens (cases 3 to 8 in onBubbleClick).
        extra.setExt_userSend_message(sendMessage_collect);
        message.setAttribute("message_text_type", "message_text_type_text");
        sendMessage(message);
    }

    /**
     * Same flow as sendCollectsMessage: the type comes from the chooser result and only the label
     * text differs.
     */
    @Override
    protected void sendAttentionMessage(MessageExtraBean.UserSendMessage sendMessage_attention) {
        EMMessage message = EMMessage.createTxtSendMessage("[关注]", toChatUserId);
        extra.setExt_userSend_message(sendMessage_attention);
        message.setAttribute("message_text_type", "message_text_type_text");
        sendMessage(message);
    }

    /**
     * Decides per message whether it belongs to the open conversation. A match refreshes the list;
     * anything else goes to the EaseUI notifier.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // For group and chat-room messages the conversation id is the recipient (the group),
            // while for one-to-one chats it is the sender. Example: a group message from user A to
            // group G is matched on G, not on A.
            String username = null;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }

            // 如果是当前会话的消息，刷新聊天页面
            if (username.equals(toChatUserId)) {
                // Refreshes the list and selects the last item, so the newly arrived message is
                // shown.
                messageList.refreshSelectLast();
            } else {
                //如果消息不是和当前聊天id的消息
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    /**
     * 消息Item客户点击行为
     */
    public class ConversationListItemClickListener implements ChatMessageListView.MessageListItemClickListener {

        /**
         * Both avatar callbacks only forward to the chat fragment helper when one is set; without
         * a helper they just log.
         */
        @Override
        public void onUserAvatarClick(String username) {
            if (getChatFragmentHelper() != null) {
                getChatFragmentHelper().onAvatarClick(username);
            }
            Log.i("TAG", "MessageChatFragment.onUserAvatarClick: " + "点击头像" + username);
        }

        @Override
        public void onUserAvatarLongClick(String username) {
            if (getChatFragmentHelper() != null) {
                getChatFragmentHelper().onAvatarLongClick(username);
            }
            Log.i("TAG", "MessageChatFragment.onUserAvatarLongClick: " + "长按头像" + username);
        }

        /**
         * Resending requires the app's own login flag plus an IM id and encrypted password in
         * SharedPreferences. With all three present it logs in to EMClient first and resends from
         * the login callback.
         */
        @Override
        public void onResendClick(final EMMessage message) {
            //信息重发前需要再次登录环信, 登录有结果后再重发
            if (LoginInfo.isLogon(getActivity().getApplicationContext())){
                // Credentials come from SharedPreferences, and the password is stored encrypted,
                // hence the EncryptUtil.decrypt call in the login.
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(getActivity());
                String imId = sharedPreferencesUtil.getImId();
                String imPassword = sharedPreferencesUtil.getImPassword();
                if (imId != null && imPassword != null) {
                    Log.i("TAG", "MessageChatFragment.onResendClick: imId=" + imId);
                    // The message is resent inside the callback, so the resend happens only after
                    // the login attempt has finished.
                    EMClient.getInstance().login(imId, EncryptUtil.decrypt(imPassword), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // A successful login resends right away through the base class's
                            // resendMessage.
                            Log.i("TAG", "ChatListActivity.onSuccess: " + "登陆成功");
                            resendMessage(message);
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.i("ERROR", "MessageChatFragment.onError: " + "网络连接失败");
                            // e.g. already logged in: the message is still sent again
                            resendMessage(message);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                } else {
                    // Missing stored credentials show a retry toast and nothing is resent.
                    ToastUtil.showToast(getActivity(), "网络出现错误，请稍后重试");
                }
            } else {
                ToastUtil.showToast(getActivity(), "请重新登录");
            }
            Log.i("TAG", "MessageChatFragment.onResendClick: " + "点击重新发送按钮" + message);
        }

        /**
         * Shows a popup menu whose entries depend on the message. Plain text gets copy and delete,
         * card text messages get delete only, and every other message type gets delete only.
         */
        @Override
        public void onBubbleLongClick(View view, EMMessage message) {
            // Stored before the menu appears because the menu callback runs later and reads this
            // field rather than the method parameter.
            contextMenuMessage = message;
            if (getChatFragmentHelper() != null) {
                getChatFragmentHelper().onMessageBubbleLongClick(message);
            }

            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
            switch (message.getType()) {
                case TXT:
                    try {
                        // A text message counts as a card when its "ext_userSend_message"
                        // attribute parses to a non-null UserSendMessage; copying is then not
                        // offered.
                        JSONObject msgObject = message.getJSONObjectAttribute("ext_userSend_message");
                        MessageExtraBean.UserSendMessage msgBean = JsonUtil.getBeanFromJson(msgObject.toString(), MessageExtraBean.UserSendMessage.class);
                        if (msgBean == null) {
                            //不是营销名片
                            popupMenu.inflate(R.menu.item_menu_list_long_click_copy_delete);
                        } else {
                            popupMenu.inflate(R.menu.item_menu_list_long_click_delete);
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        // A text message without that attribute makes the lookup throw, and it is
                        // then treated as plain text with copy and delete.
                        popupMenu.inflate(R.menu.item_menu_list_long_click_copy_delete);
                    }
                    break;
                // Image, voice and all other non-text types can only be deleted.
                default:
                    popupMenu.inflate(R.menu.item_menu_list_long_click_delete);
                    break;
            }
            // The listener is attached right after show(), which is in place before any item can
            // be tapped.
            popupMenu.show();

            Log.i("TAG", "MessageChatFragment.onBubbleLongClick: " + "长按气泡" + message);

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Copy only appears for text messages, so the cast of the body to
                    // EMTextMessageBody matches the menus inflated above.
                    switch (item.getItemId()) {
                        case R.id.menu_item_long_click_copy:
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            EMTextMessageBody textBody = (EMTextMessageBody) contextMenuMessage.getBody();
                            cm.setText(textBody.getMessage());
                            Log.i("TAG", "ConversationListItemClickListener.onMenuItemClick: " + "点击复制" + textBody.getMessage());
                            break;
                        // Delete asks for confirmation with an EaseAlertDialog. Only a confirmed
                        // result removes the message.
                        case R.id.menu_item_long_click_delete:
                            String msg = "删除该条记录";
                            new EaseAlertDialog(getActivity(), null, msg, null, new EaseAlertDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    if (confirmed) {
                                        // If there is no conversation, nothing is removed and the
                                        // list is not refreshed.
                                        EMConversation conversation = getConversation();
                                        Log.i("TAG", "MessageChatFragment.onResult: conversation=" + conversation);
                                        if (conversation != null) {
                                            List<EMMessage> allMessages = conversation.getAllMessages();
                                            for (int i = 0; i < allMessages.size(); i++) {
                                                EMMessage msg = allMessages.get(i);
                                                Log.i("TAG", "MessageChatFragment.onResult: msgID=" + msg.getMsgId()
                                                        + ", messageID=" + contextMenuMessage.getMsgId());
                                                // Messages are matched by id. At most one is
                                                // removed, because the loop stops at the first
                                                // match; the index is only logged.
                                                if (msg.getMsgId().equals(contextMenuMessage.getMsgId())) {
                                                    Log.i("TAG", "MessageChatFragment.onResult: 移除i=" + i);
                                                    conversation.removeMessage(contextMenuMessage.getMsgId());
                                                    break;
                                                }
                                            }
                                            // Called after the scan even when no id matched, to
                                            // tell the list the conversation changed.
                                            onMessageChanged(null, null);
                                        }
                                    }
                                }
                            }, true).show();
                            break;
                    }
                    // Returning false reports the menu click as not consumed.
                    return false;
                }
            });
        }

        /**
         * A chat fragment helper, when present, takes over and its answer is returned. Otherwise
         * the tap opens a user page for the special account, or a detail screen for a card, and
         * false is returned.
         */
        @Override
        public boolean onBubbleClick(EMMessage message) {
            boolean isNotify = false;
            if (getChatFragmentHelper() != null) {
                isNotify = getChatFragmentHelper().onMessageBubbleClick(message);
            } else {
                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: " + "点击气泡" + message);
                // Messages in the special account's conversation carry a "system_notify" attribute
                // instead of a card, so they are parsed differently.
                if (isToChatPubsub) {
                    try {
                        JSONObject newMessageIdObject = message.getJSONObjectAttribute("system_notify");
                        Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: object=" + newMessageIdObject);
                        // Two parsing steps are needed: the attribute becomes a SystemNotify bean,
                        // and that bean's content field is itself a JSON string, which is parsed
                        // again into ContentBean to get the uid.
                        String system_notifyObjectString = newMessageIdObject.toString();
                        Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: object.tostring=" + system_notifyObjectString);
                        MessageExtraBean.SystemNotify notify = JsonUtil.getBeanFromJson(system_notifyObjectString, MessageExtraBean.SystemNotify.class);
                        Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: notify=" + notify);
                        MessageExtraBean.SystemNotify.ContentBean content = JsonUtil.getBeanFromJson(notify.getContent(), MessageExtraBean.SystemNotify.ContentBean.class);
                        Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: content=" + content);

                        Bundle bd = new Bundle();
                        Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: uid=" + content.getUid());
                        // UserPersonalActivity receives the uid under the key "uId". Any parse
                        // failure is caught below and the tap does nothing.
                        bd.putString("uId", content.getUid());

                        Intent intent = new Intent(getActivity(), UserPersonalActivity.class);
                        intent.putExtras(bd);

                        startActivity(intent);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Card messages: the "ext_userSend_message" attribute is parsed back into the
                    // bean that the card sender stored. Its message_type picks the detail screen.
                    try {
                        JSONObject msgObject = message
                                .getJSONObjectAttribute("ext_userSend_message");// 获取扩展属性msg
                        Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: msgObject=" + msgObject);
                        MessageExtraBean.UserSendMessage msgBean = JsonUtil.getBeanFromJson(msgObject.toString(), MessageExtraBean.UserSendMessage.class);
                        Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: msgBean=" + msgBean);
                        // Types 1 to 8 each open a detail activity; any other value does nothing.
                        // Every failure, including a missing attribute or a null bean, ends in the
                        // catch below.
                        switch (msgBean.getMessage_type()) {
                            case 1://点击话题服务名片气泡，跳转到专家界面
                                // message_detail_other can reach this point as different runtime
                                // types depending on how the bean was deserialised. Each branch
                                // turns it into a DetailOtherServe through JSON.
                                Object other = msgBean.getMessage_detail_other();
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击专家名片气泡, otherObject=" + other);
                                MessageExtraBean.UserSendMessage.DetailOtherServe serveBean;
                                // A value that is already a DetailOtherServe is still passed
                                // through getBeanFromJson using its toString output.
                                if (other instanceof MessageExtraBean.UserSendMessage.DetailOtherServe) {
                                    Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: other=DetailOtherServeBean");
                                    MessageExtraBean.UserSendMessage.DetailOtherServe serviceObject = (MessageExtraBean.UserSendMessage.DetailOtherServe) other;
                                    serveBean = JsonUtil.getBeanFromJson(serviceObject.toString(), MessageExtraBean.UserSendMessage.DetailOtherServe.class);
                                }else if(other instanceof JSONObject) {
                                    Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: other=JSONObjectBean");
                                    serveBean = JsonUtil.getBeanFromJson(other.toString(), MessageExtraBean.UserSendMessage.DetailOtherServe.class);
                                }else if(other instanceof String){
                                    Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: other=String");
                                    serveBean = JsonUtil.getBeanFromJson(other.toString(), MessageExtraBean.UserSendMessage.DetailOtherServe.class);
                                }
                                else{
                                    serveBean = JsonUtil.getBeanFromJson(JsonUtil.toJson(other), MessageExtraBean.UserSendMessage.DetailOtherServe.class);
                                    Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: other=unKnowBean");
                                }
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "跳转话题服务详情，link=" + serveBean.getDetailLink() + ", uId=" + serveBean.getUid());
                                // Topic/service cards open the expert screen using the link and
                                // uid from the nested service data, not the card's own
                                // message_detail_link and message_id.
                                BaseDetailActivity.startDetailActivity(getActivity(), ExpertDetailActivity.class, serveBean.getDetailLink(), serveBean.getUid());
                                break;
                            // Cases 2 to 8 all pass the card's message_detail_link and message_id
                            // to BaseDetailActivity.startDetailActivity and differ only in the
                            // target activity. Example: a card of type 2 sent by
                            // sendProjectMessage opens ProjectDetailActivity.
                            case 2://点击我的项目名片气泡，跳转到项目界面
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击我的项目名片气泡,link=" + msgBean.getMessage_detail_link());
                                BaseDetailActivity.startDetailActivity(getActivity(), ProjectDetailActivity.class, msgBean.getMessage_detail_link(),msgBean.getMessage_id());
                                break;
                            // Types 3 to 8 are never set in this class; they come from the beans
                            // returned by the collect and attention choosers.
                            case 3://点击收藏项目名片气泡，跳转到项目界面
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击收藏项目名片气泡,link=" + msgBean.getMessage_detail_link());
                                BaseDetailActivity.startDetailActivity(getActivity(), ProjectDetailActivity.class, msgBean.getMessage_detail_link(),msgBean.getMessage_id());
                                break;
                            case 4://点击收藏机构名片气泡，跳转到机构界面
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击收藏机构名片气泡,link=" + msgBean.getMessage_detail_link());
                                BaseDetailActivity.startDetailActivity(getActivity(), OrganizationDetailActivity.class, msgBean.getMessage_detail_link(),msgBean.getMessage_id());
                                break;
                            case 5://点击收藏资讯名片气泡，跳转到资讯界面
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击收藏资讯名片气泡,link=" + msgBean.getMessage_detail_link());
                                BaseDetailActivity.startDetailActivity(getActivity(), ArticleDetailActivity.class, msgBean.getMessage_detail_link(),msgBean.getMessage_id());
                                break;
                            case 6://点击关注专家名片气泡，跳转到专家界面
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击关注专家名片气泡,link=" + msgBean.getMessage_detail_link());
                                BaseDetailActivity.startDetailActivity(getActivity(), ExpertDetailActivity.class, msgBean.getMessage_detail_link(),msgBean.getMessage_id());
                                break;
                            case 7://点击关注投资人名片气泡，跳转到投资人界面
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击关注投资人名片气泡,link=" + msgBean.getMessage_detail_link());
                                BaseDetailActivity.startDetailActivity(getActivity(), InvestorDetailActivity.class, msgBean.getMessage_detail_link(),msgBean.getMessage_id());
                                break;
                            case 8://点击关注牛人名片气泡，跳转到牛人界面
                                Log.i("TAG", "ConversationListItemClickListener.onBubbleClick: "
                                        + "点击关注牛人名片气泡,link=" + msgBean.getMessage_detail_link());
                                BaseDetailActivity.startDetailActivity(getActivity(), NiurenDetailActivity.class, msgBean.getMessage_detail_link(),msgBean.getMessage_id());
                                break;
                        }
                    } catch (Exception e) {
                        // Failures while parsing or starting an activity are only printed, so a
                        // broken card does nothing when tapped.
                        e.printStackTrace();
                    }
                }
            }
            // Without a chat fragment helper this is always false, whatever branch ran above.
            return isNotify;
        }
    }

    /**
     * 会话界面更多按钮点击事件
     */
    public class MessageChatItemClickListener implements ItemClickListener {

        /**
         * Handles the extend-menu buttons. The helper gets the first chance, and any item it
         * reports as handled skips the built-in actions.
         */
        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null) {
                if (chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
            // Ids 1 and 2 go to the gallery and camera, and ids 3 to 6 start the card choosers for
            // a result. Any other id is ignored.
            switch (itemId) {
                case 1://picture
                    systemCameraOrPhotoActivityUtil.picture(REQUEST_CODE_PICTURE);
                    break;
                case 2://camera
                    systemCameraOrPhotoActivityUtil.camera(REQUEST_CODE_CAMERA);
                    break;
                // Each chooser is started with the request code that onActivityResult maps to its
                // send method. Example: id 3 uses REQUEST_CODE_SERVE (1013), which leads to
                // sendSubjectMessage and a type-1 card.
                case 3:// 服务
                    Log.i("TAG", "MessageChatItemClickListener.onClick: 点击服务功能按钮");
                    Intent msgListServeActivity = new Intent(getActivity(), MsgListServeActivity.class);
                    startActivityForResult(msgListServeActivity, REQUEST_CODE_SERVE);
                    break;
                case 4:// 项目
                    Log.i("TAG", "MessageChatItemClickListener.onClick: 点击项目功能按钮");
                    Intent msgListProjectActivity = new Intent(getActivity(), MsgListProjectActivity.class);
                    startActivityForResult(msgListProjectActivity, REQUEST_CODE_PROJECT);
                    break;
                case 5:// 收藏
                    Log.i("TAG", "MessageChatItemClickListener.onClick: 点击我的收藏功能按钮");
                    Intent msgListCollectActivity = new Intent(getActivity(), MsgListCollectActivity.class);
                    startActivityForResult(msgListCollectActivity, REQUEST_CODE_COLLECT);
                    break;
                case 6:// 关注
                    Log.i("TAG", "MessageChatItemClickListener.onClick: 点击我的关注功能按钮");
                    Intent msgListAttentionActivity = new Intent(getActivity(), MsgListAttentionActivity.class);
                    startActivityForResult(msgListAttentionActivity, REQUEST_CODE_ATTENTION);
                    break;
            }
        }

    }
}
