/*
 * ListView of address-book contacts over a list that init supplies and holds by reference, so the
 * caller changes that list in place and then calls refresh. Each row takes the contact's IM id and
 * fills the name and avatar through UserUtil.
 */
package com.galdefen.library.ease.galdefen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.bean.IMAddrBookListItemBean;
import com.galdefen.library.ease.galdefen.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表：每行一个联系人的头像和名字
 */
public class MyConversationListView extends ListView {

    /**
     * Empty until init replaces it with the caller's list.
     */
    private List<IMAddrBookListItemBean> conversationList = new ArrayList<IMAddrBookListItemBean>();
    private AddrsAdapter adapter;

    public MyConversationListView(Context context) {
        super(context);
    }

    public MyConversationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示这份联系人列表；列表内容变化后调用 refresh()
     */
    public void init(List<IMAddrBookListItemBean> conversationList) {
        // Stores the caller's list itself, not a copy.
        this.conversationList = conversationList;
        adapter = new AddrsAdapter();
        setAdapter(adapter);
    }

    public List<IMAddrBookListItemBean> getConversationList() {
        return conversationList;
    }

    @Override
    public BaseAdapter getAdapter() {
        // Returns the inner adapter, or null before init, instead of any wrapper the ListView may
        // hold.
        return adapter;
    }

    public void refresh() {
        if (adapter != null) {
            // The ListView rereads getCount and rebinds visible rows from the shared list.
            adapter.notifyDataSetChanged();
        }
    }

    private class AddrsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public IMAddrBookListItemBean getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows are rebound; the name and avatar are always set, so nothing stays from
            // the previous contact.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_addrs_list, parent, false);
            }
            ImageView avatar = (ImageView) convertView.findViewById(R.id.item_addrs_avatar);
            TextView name = (TextView) convertView.findViewById(R.id.item_addrs_name);
            // getToIM supplies the IM id used to look up the name and avatar.
            String imId = getItem(position).getToIM();
            UserUtil.setMyUserNick(imId, name);
            UserUtil.setMyUserAvatar(getContext(), imId, avatar);
            return convertView;
        }
    }
}
