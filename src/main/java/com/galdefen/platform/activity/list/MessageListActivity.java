/*
 * Shows the messaging screen, which switches between a recent-chat list and an address book
 * through a title popup. onCreate sends logged-out users to login and finishes. Otherwise
 * initDataFromIntent creates both fragments, and initViews adds them in one transaction before it
 * sets up click listeners, the popup and the toolbar. Chat and address items both open
 * MessageChatActivity with the same four extras. The peer comes from a fixed special-user list,
 * from the last message's extension attributes or from the address entry. Long-pressing a contact
 * asks the server to delete it, and the row is removed only after a successful reply.
 */
package com.galdefen.platform.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.IMAddrBookListItemBean;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.library.ease.galdefen.fragment.AddrsListFragment;
import com.galdefen.library.ease.galdefen.fragment.ChatListFragment;
import com.galdefen.library.ease.galdefen.util.SpecialUserList;
import com.galdefen.library.ease.galdefen.widget.MyConversationListView;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.fragment.MessageChatListFragment;
import com.galdefen.platform.fragment.MessageListFragment.MessageAddrsListFragment;
import com.galdefen.platform.info.LoginInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity<IResponseSuccess> {

    private MessageAddrsListFragment addrListFragment;
    private MessageChatListFragment chatListFragment;
    protected ViewSwitcher viewSwitcher;
    private PopupMenu popupMenu;
    protected Toolbar mToolBar;
    protected TextView mTitleText;
    protected ImageView mPullImage;
    protected LinearLayout mPullLayout;
    /**
     * True while the address item is chosen in the popup; it is set only by the popup listener.
     */
    private boolean isSelectAddrs;
    /**
     * View switcher child indexes: 0 shows the chat list and 1 the address book.
     */
    protected static final int SHOW_PAGER_NORMAL = 0;
    protected static final int SHOW_PAGER_NEXT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user goes to login, and the screen finishes without setting its layout.
        if (!LoginInfo.isLogon(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_chat_list);
        }
    }



    @Override
    public void initDataFromIntent() {
        // initViews adds these fragments and initChatList sets listeners on them, so this must run
        // before initViews.
        chatListFragment = new MessageChatListFragment();
        addrListFragment = new MessageAddrsListFragment();
    }

    @Override
    public void findViewById() {
        mToolBar = (Toolbar) findViewById(R.id.tool_bar_list);
        mTitleText = (TextView) findViewById(R.id.title_text_tool_bar_list);
        mPullImage = (ImageView) findViewById(R.id.pull_image_tool_bar_list);
        mPullLayout = (LinearLayout) findViewById(R.id.pull_layout_tool_bar_list);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_activity_base_tab_list);
    }

    @Override
    public void initViews() {
        // Both fragments go into their own containers in a single committed transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.content_list_message_message,chatListFragment)
                .add(R.id.content_list_message_addrs,addrListFragment).commit();

        // initChatList may finish the screen when no IM id is stored, but the rest of setup still
        // runs after it returns.
        initChatList();
        initPopupMenu();
        initToolbar(mToolBar);
        // Always starts on the chat list.
        viewSwitcher.setDisplayedChild(SHOW_PAGER_NORMAL);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // Tapping navigation simply finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleText.setText(getResources().getString(R.string.title_activity_message_list));
    }

    private void initPopupMenu() {
        // The popup is anchored to the title text, and the chosen item's title replaces that text.
        popupMenu = new PopupMenu(this, mTitleText);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.title_message_or_addrs_list,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTitleText.setText(item.getTitle());
                // Any item other than the address item shows child 0, and the address item shows
                // child 1. invalidateOptionsMenu then rebuilds the menu. Returning false leaves
                // the event unconsumed.
                isSelectAddrs = (item.getItemId()==R.id.activity_list_menu_item_addrs);
                viewSwitcher.setDisplayedChild(!isSelectAddrs ?SHOW_PAGER_NORMAL: SHOW_PAGER_NEXT);
                invalidateOptionsMenu();
                return false;
            }
        });

        // The pull arrow is shown, and a tap anywhere on the pull layout opens the popup.
        mPullImage.setVisibility(View.VISIBLE);
        mPullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.show();
            }
        });
    }

    // 消息聊天列表
    protected void initChatList() {
        // Tells the chat fragment it is shown before its listener is set.
        chatListFragment.onHiddenChanged(false);
        // The stored user record supplies this user's IM id. Without a record or id, the screen
        // shows a notice and finishes, and no list listeners are registered.
        UserInfoBean userInfoBean = new DBHelper<UserInfoBean>(getApplicationContext()) {}.querySingle();
        if (userInfoBean==null||userInfoBean.getImId()==null) {
            showToast(R.string.get_failed_please_check);
            finish();
            return;
        }
        final String myImId = userInfoBean.getImId();
        Log.i("TAG","MessageListActivity.initChatList: myImId="+myImId);

        chatListFragment.setConversationListItemClickListener(new ChatListFragment.ConversationListItemClickListener() {
            @Override
            public void onListItemClicked(int position,EMConversation conversation) {
                Intent intent = new Intent(MessageListActivity.this, MessageChatActivity.class);
                String imId = null;
                String imNickName = null;
                String uId = null;
                String avatar = null;
                Log.i("TAG","MessageListActivity.onListItemClicked: position="+position);
                // 列表前部为固定的特殊用户
                if (position>=0&&position<SpecialUserList.allList.size()){
                    imId = SpecialUserList.allList.get(position).getImId();
                    imNickName = SpecialUserList.allList.get(position).getNickName();
                    uId = imId;
                    avatar = SpecialUserList.allList.get(position).getAvator();
                }else {
                    if (conversation == null) {
                        Log.i("ERROR",
                                "MessageListActivity.onListItemClicked: 当前用户信息无法获取");
                        return;
                    }
                    // The peer is read from the last message's ext_UserInfo and
                    // ext_CommunicateUserInfo JSON; if either is empty, the click is ignored.
                    EMMessage lastMessage = conversation.getLastMessage();
                    String userStr = lastMessage.getStringAttribute("ext_UserInfo", "");
                    String communicateStr = lastMessage.getStringAttribute("ext_CommunicateUserInfo", "");
                    Log.i("TAG", "MessageListActivity.onListItemClicked: userStr=" + userStr);
                    Log.i("TAG", "MessageListActivity.onListItemClicked: communicateStr=" + communicateStr);
                    if (TextUtils.isEmpty(userStr) || TextUtils.isEmpty(communicateStr)) {
                        Log.i("ERROR",
                                "MessageListActivity.onListItemClicked: 当前聊天获取失败，删除列表项");
                        return;
                    }
                    MessageExtraBean.UserInfo extUser = JsonUtil.getBeanFromJson(userStr, MessageExtraBean.UserInfo.class);
                    MessageExtraBean.UserInfo extConmunicateUser = JsonUtil.getBeanFromJson(communicateStr, MessageExtraBean.UserInfo.class);

                    // For a sent message the peer is the communicate user; for a received one it
                    // is the sender in ext_UserInfo.
                    if (lastMessage.direct().equals(EMMessage.Direct.SEND)) {
                        //判断该消息是发给自己的，还是发给对方的
                        imId = extConmunicateUser.getImId();
                        imNickName = extConmunicateUser.getNick();
                        uId = extConmunicateUser.getUid();
                        avatar= extConmunicateUser.getAvatar();
                        Log.i("TAG", "MessageListActivity.onListItemClicked: 发送给对方:imId=" + imId + ", name=" + imNickName + ", uid=" + uId);
                    } else {
                        imId = extUser.getImId();
                        imNickName = extUser.getNick();
                        uId = extUser.getUid();
                        avatar= extUser.getAvatar();
                        Log.i("TAG", "MessageListActivity.onListItemClicked: 接受到对方:imId=" + imId + ", name=" + imNickName + ", uid=" + uId);
                    }
                }

                Log.i("TAG", "MessageListActivity.onListItemClicked: IMID=" + imId+", IMName="+imNickName+".");
                // The chat screen gets the peer under the same four keys that the address listener
                // below uses.
                intent.putExtra("imId",imId);
                intent.putExtra("userName",imNickName);
                intent.putExtra("userId",uId);
                intent.putExtra("userAvatar",avatar);
                startActivity(intent);
            }
        });
        // 通讯录列表
        addrListFragment.setMyConversationListItemClickListener(new AddrsListFragment.MyConversationListItemClickListener() {
            @Override
            public void onListItemClicked(int position, IMAddrBookListItemBean conversation) {
                // A null entry is ignored; otherwise the entry's to-fields become the chat extras.
                if (conversation!=null) {
                    Intent intent = new Intent(MessageListActivity.this,MessageChatActivity.class);
                    String imId = conversation.getToIM();
                    String imNickName = conversation.getToName();
                    String imAvatar = conversation.getToAvatar();
                    String uId = conversation.getToUID();
                    Log.i("TAG", "MessageListActivity.onListItemClicked: IMID=" + imId+", IMName="+imNickName+", avatar="+imAvatar);
                    intent.putExtra("imId",imId);
                    intent.putExtra("userName",imNickName);
                    intent.putExtra("userAvatar",imAvatar);
                    intent.putExtra("userId",uId);
                    startActivity(intent);
                }
            }
        });


        // 删除联系人
        addrListFragment.setMyConversationListItemLongClickDeleteListener(new AddrsListFragment.MyConversationListItemLongClickDeleteListener() {
            @Override
            public void onListItemLongClickedDelete(View view, final int position, final IMAddrBookListItemBean conversation,
                                                    final MyConversationListView conversationListView) {
                Log.i("TAG","MessageListActivity.onListItemLongClickedDelete: 删除联系人"+conversation.getToName());
                // 发送网络请求，服务端删除
                request(initDeleteMap(conversation.getToUID()),initDeleteListener(position,conversationListView));

            }
        });
    }

    private IResponseListener<SimpleResponse> initDeleteListener(final int position, final MyConversationListView conversationListView) {
        // The position and list view captured at long-press time are used when the reply arrives.
        IResponseListenerSimpleImpl<SimpleResponse> simple = new IResponseListenerSimpleImpl<SimpleResponse>(){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG","MessageListActivity.onResponse: "+response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);

                List<IMAddrBookListItemBean> conversationList = conversationListView.getConversationList();
                // The position is checked against the current list; with 5 rows, position 4
                // removes the last one, while position 5 removes nothing and shows no toast.
                if (conversationList.size()>position&&position>=0) {
                    conversationList.remove(position);
                    conversationListView.getAdapter().notifyDataSetChanged();
                    showToast("删除成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors and failed replies show different toasts and leave the list
                // untouched.
                super.onError(e);
                showToast("网络出现错误");
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast("删除失败");
            }
        };
        return simple;
    }

    private Map<String, Object> initDeleteMap(String toIM) {
        // The argument is sent as the toUID field, and the caller passes the contact's UID.
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/IM/AddrBook/Delete");
        map.put("toUID", toIM);
        return map;
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews(IResponseSuccess bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        super.initTestData();

    }
}
