/*
 * Base chat screen for one peer. onCreate reads the peer's IM id, name, uid, avatar and chat type
 * from the arguments or the host intent. onViewCreated finds the message list, input area and
 * extend menu, then setUpView opens the conversation and wires the title bar, the send and more
 * buttons and six extend-menu entries. The fragment is registered as the chat manager's message
 * listener only between onResume and onPause, and it refreshes the message list on each resume.
 * Text and image sends pass through sendNormalMessage to sendMessage, while subclasses supply the
 * card-sending methods and the extend-menu handler.
 */
package com.galdefen.library.ease.galdefen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.library.ease.galdefen.util.CommonUtils;
import com.galdefen.library.ease.galdefen.widget.ChatMessageListView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 聊天界面的基类：标题栏（对方名字、返回）、消息列表、输入框和扩展菜单（图片、拍照、服务、项目、收藏、关注）。
 * 参数（arguments，没有时取宿主Activity的intent extras）：imId 对方IM账号、userName 对方名字、
 * userId 对方uid、userAvatar 对方头像、chatType（CommonUtils.CHATTYPE_*，默认单聊）。
 * 子类负责扩展菜单的点击处理（getItemClickListener）、各类名片的发送和新消息的处理。
 */
public abstract class ChatMessageFragment extends Fragment implements EMMessageListener {

    /**
     * 扩展菜单各项的 itemId
     */
    public static final int ITEM_PICTURE = 1;
    /**
     * These ids are paired by array index with the extend-menu views in setUpView, so this is the
     * id the camera view reports.
     */
    public static final int ITEM_CAMERA = 2;
    public static final int ITEM_SERVE = 3;
    public static final int ITEM_PROJECT = 4;
    public static final int ITEM_COLLECT = 5;
    public static final int ITEM_ATTENTION = 6;

    /**
     * 对方的IM账号、名字、头像和uid
     */
    protected String toChatUserId;
    /**
     * May be null or empty; the title bar then shows toChatUserId instead.
     */
    protected String toChatUserName;
    protected String toChatAvatar;
    protected String toChatId;
    /**
     * Defaults to single chat when the argument is absent; getConversationType also treats unknown
     * values as single chat.
     */
    protected int chatType;

    protected ChatMessageListView messageList;
    /**
     * 输入区（输入框、发送按钮和扩展菜单）
     */
    protected View inputMenu;
    protected EditText inputText;
    protected View extendMenu;
    /**
     * Set in setUpView; passing true there creates the conversation if it does not exist yet.
     */
    protected EMConversation conversation;
    /**
     * 设置后优先处理头像、气泡和扩展菜单的点击
     */
    protected ChatFragmentHelper chatFragmentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras are the fallback so the fragment works both with arguments and when
        // placed in an activity started with extras.
        Bundle args = getArguments() != null ? getArguments() : getActivity().getIntent().getExtras();
        toChatUserId = args.getString("imId");
        toChatUserName = args.getString("userName");
        toChatId = args.getString("userId");
        toChatAvatar = args.getString("userAvatar");
        chatType = args.getInt("chatType", CommonUtils.CHATTYPE_SINGLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageList = (ChatMessageListView) view.findViewById(R.id.chat_message_list);
        inputMenu = view.findViewById(R.id.chat_input_menu);
        inputText = (EditText) view.findViewById(R.id.chat_input_text);
        extendMenu = view.findViewById(R.id.chat_extend_menu);
        // setUpView runs last because it reads the views found above and getView().
        setUpView();
    }

    /**
     * 打开会话、显示消息并设置标题栏和输入区
     */
    public void setUpView() {
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUserId, CommonUtils.getConversationType(chatType), true);
        // No custom row provider is given; init shows the existing messages and scrolls to the
        // last one.
        messageList.init(toChatUserId, chatType, null);

        View view = getView();
        Toolbar titleBar = (Toolbar) view.findViewById(R.id.chat_title_bar);
        titleBar.setTitle(TextUtils.isEmpty(toChatUserName) ? toChatUserId : toChatUserName);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping the fragment.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.chat_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputText.getText().toString();
                // Whitespace-only input is ignored and left in the box; otherwise the box is
                // cleared and the untrimmed text is sent.
                if (!TextUtils.isEmpty(content.trim())) {
                    inputText.setText("");
                    sendTextMessage(content);
                }
            }
        });
        view.findViewById(R.id.chat_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the menu: visible becomes gone and gone becomes visible.
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Both arrays are paired by index, so they must keep the same length and matching order.
        int[] viewIds = {R.id.chat_extend_picture, R.id.chat_extend_camera, R.id.chat_extend_serve,
                R.id.chat_extend_project, R.id.chat_extend_collect, R.id.chat_extend_attention};
        int[] itemIds = {ITEM_PICTURE, ITEM_CAMERA, ITEM_SERVE, ITEM_PROJECT, ITEM_COLLECT, ITEM_ATTENTION};
        for (int i = 0; i < viewIds.length; i++) {
            // Copied into a final local so each listener keeps its own id.
            final int itemId = itemIds[i];
            view.findViewById(viewIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the handler runs, whether or not a handler exists.
                    extendMenu.setVisibility(View.GONE);
                    // The handler is fetched on every click, so it reflects whatever a subclass
                    // returns at that moment.
                    ItemClickListener listener = getItemClickListener();
                    if (listener != null) {
                        listener.onClick(itemId, v);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so callbacks arrive only while the
        // fragment is in the foreground; the refresh picks up messages that arrived while it was
        // paused.
        EMClient.getInstance().chatManager().addMessageListener(this);
        messageList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * 扩展菜单的点击处理，没有时点击不做事
     */
    protected ItemClickListener getItemClickListener() {
        return null;
    }

    public void setListItemClickListener(ChatMessageListView.MessageListItemClickListener listener) {
        // messageList is bound in onViewCreated and its adapter is created in setUpView, so this
        // has an effect only after the view exists.
        messageList.setItemClickListener(listener);
    }

    public ChatFragmentHelper getChatFragmentHelper() {
        return chatFragmentHelper;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    /**
     * 发送输入框里的文字
     */
    protected void sendTextMessage(String content) {
        sendNormalMessage(EMMessage.createTxtSendMessage(content, toChatUserId));
    }

    /**
     * 发送本地图片，路径为空时不发送
     */
    protected void sendImageMessage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // false requests that the image not be sent at its original size.
        sendNormalMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUserId));
    }

    /**
     * 发送不带名片的消息
     */
    protected void sendNormalMessage(EMMessage message) {
        // Text and image sends share this path, so an override here affects both.
        sendMessage(message);
    }

    /**
     * 发送消息并滚动到最后一条
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // The new row is shown and the list scrolls to the bottom.
        messageList.refreshSelectLast();
    }

    /**
     * 重新发送失败的消息
     */
    protected void resendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        // A plain refresh keeps the current scroll position, unlike sendMessage.
        messageList.refresh();
    }

    /**
     * 消息有变化（如被删除）后刷新列表
     */
    protected void onMessageChanged(EMMessage message, Object change) {
        // The change argument is not inspected; any change reloads the whole list.
        messageList.refresh();
    }

    /**
     * 发送话题服务名片
     */
    protected abstract void sendSubjectMessage(MessageExtraBean.UserSendMessage sendMessage);

    /**
     * 发送项目名片
     */
    protected abstract void sendProjectMessage(MessageExtraBean.UserSendMessage sendMessage);

    /**
     * 发送收藏名片
     */
    protected abstract void sendCollectsMessage(MessageExtraBean.UserSendMessage sendMessage);

    /**
     * 发送关注名片
     */
    protected abstract void sendAttentionMessage(MessageExtraBean.UserSendMessage sendMessage);

    /**
     * 扩展菜单的点击
     */
    public interface ItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * 聊天界面的外部处理，返回true表示已处理
     */
    public interface ChatFragmentHelper {
        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);
    }
}
