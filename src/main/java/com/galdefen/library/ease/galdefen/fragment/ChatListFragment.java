/*
 * Builds the conversation list from the Hyphenate chat manager: rows for the fixed accounts in
 * SpecialUserList.allList come first, followed by conversationList. refresh rebuilds
 * conversationList on each resume and each time the fragment is shown again, keeping only
 * conversations that have a last message and are not special accounts, sorted newest first.
 * ConversationAdapter maps positions below the special count to special accounts, whose
 * conversation is looked up by IM id and may be absent, and maps the remaining positions into
 * conversationList. Taps go to an optional listener with the position and the looked-up
 * conversation.
 */
package com.galdefen.library.ease.galdefen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.bean.SpecialUser;
import com.galdefen.library.ease.galdefen.util.CommonUtils;
import com.galdefen.library.ease.galdefen.util.SpecialUserList;
import com.galdefen.library.ease.galdefen.util.UserUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 会话列表：前面固定是 SpecialUserList 里的特殊账号，后面是其他有消息的会话，最新的在前。
 * 每次显示时刷新。
 */
public class ChatListFragment extends Fragment {

    /**
     * Assigned in onViewCreated.
     */
    protected ListView conversationListView;
    /**
     * 特殊账号之后的会话
     */
    protected final List<EMConversation> conversationList = new ArrayList<EMConversation>();
    /**
     * Null until onViewCreated; refresh tests it to know whether the view exists.
     */
    private ConversationAdapter adapter;
    private ConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversationListView = (ListView) view.findViewById(R.id.list_chat_conversation);
        adapter = new ConversationAdapter();
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    // adapter.getItem is used rather than conversationList because the special
                    // rows come first; with 2 special accounts, position 3 maps to
                    // conversationList index 1.
                    listItemClickListener.onListItemClicked(position, adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not call onResume, so the list is also reloaded here when
        // the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * 重新读取会话并刷新列表（界面未创建时不做事）
     */
    public void refresh() {
        // The adapter is created in onViewCreated, so a call made before the view exists returns
        // without touching the list.
        if (adapter == null) {
            return;
        }
        // Cleared and refilled in place because the field is final and the adapter reads it
        // directly.
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 有消息、且不是特殊账号的会话，按最后一条消息的时间从新到旧
     */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // A negative result from hasSpecialInfo marks an id as not special. Dropping
            // conversations without a last message also keeps null out of the comparator below.
            if (conversation.getLastMessage() != null && UserUtil.hasSpecialInfo(conversation.conversationId()) < 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                long l = lhs.getLastMessage().getMsgTime();
                long r = rhs.getLastMessage().getMsgTime();
                // Explicit comparison avoids narrowing a long difference to int; a larger, newer
                // time sorts first, so a message at 2000 ms comes before one at 1000 ms.
                return l == r ? 0 : (l > r ? -1 : 1);
            }
        });
        return list;
    }

    public void setConversationListItemClickListener(ConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    /**
     * 点击会话。特殊账号那几行的会话可能为null（还没有消息）
     */
    public interface ConversationListItemClickListener {
        void onListItemClicked(int position, EMConversation conversation);
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Special rows are counted even when those accounts have no conversation yet.
            return SpecialUserList.allList.size() + conversationList.size();
        }

        @Override
        public EMConversation getItem(int position) {
            int specialCount = SpecialUserList.allList.size();
            if (position < specialCount) {
                // Special rows are looked up from the chat manager on each call, so the result is
                // null for an account that has no conversation.
                Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
                return all.get(SpecialUserList.allList.get(position).getImId());
            }
            // Offset by the special count: with 3 special accounts, position 5 reads
            // conversationList index 2.
            return conversationList.get(position - specialCount);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a missing convertView is inflated. Every field below is set for each row, so
            // nothing from a reused row remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_conversation, parent, false);
            }
            ImageView avatar = (ImageView) convertView.findViewById(R.id.item_chat_avatar);
            TextView name = (TextView) convertView.findViewById(R.id.item_chat_name);
            TextView message = (TextView) convertView.findViewById(R.id.item_chat_message);
            TextView time = (TextView) convertView.findViewById(R.id.item_chat_time);
            TextView unread = (TextView) convertView.findViewById(R.id.item_chat_unread);

            EMConversation conversation = getItem(position);
            EMMessage lastMessage = conversation == null ? null : conversation.getLastMessage();
            // Special rows take their name and avatar from the special-user data by IM id, so they
            // display even without a conversation.
            if (position < SpecialUserList.allList.size()) {
                SpecialUser specialUser = SpecialUserList.allList.get(position);
                UserUtil.setSpecialUserNick(specialUser.getImId(), name);
                UserUtil.setSpecialUserAvatar(getActivity(), specialUser.getImId(), avatar);
            } else {
                UserUtil.setUserNick(conversation.conversationId(), lastMessage, name);
                UserUtil.setUserAvatar(getActivity(), conversation.conversationId(), lastMessage, avatar);
            }
            // getMessageDigest returns an empty string for a null message, so a special row
            // without messages shows a blank preview, and the time below is also blank.
            message.setText(CommonUtils.getMessageDigest(lastMessage, getActivity()));
            time.setText(lastMessage == null ? "" : CommonUtils.getTimestampString(lastMessage.getMsgTime()));
            int unreadCount = conversation == null ? 0 : conversation.getUnreadMsgCount();
            unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            // The count text is set even when hidden, so it is current whenever the badge becomes
            // visible.
            unread.setText(String.valueOf(unreadCount));
            return convertView;
        }
    }
}
