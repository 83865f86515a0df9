/*
 * Shows an address-book list backed by the static myConversationList, which a subclass fills from
 * a network response requested through the host BaseActivity on every onResume. onViewCreated
 * binds MyConversationListView to that same list object, so a subclass changes its contents in
 * place and then calls refresh rather than replacing it. Taps are forwarded with the row's entry
 * to an optional click listener. A long press opens a popup menu whose delete item is forwarded,
 * together with the list view, to an optional delete listener. Both listeners are set from outside
 * and checked for null before each use.
 */
package com.galdefen.library.ease.galdefen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.R;
import com.galdefen.library.ease.galdefen.bean.IMAddrBookListItemBean;
import com.galdefen.library.ease.galdefen.widget.MyConversationListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通讯录列表。子类给出请求参数和结果处理（把结果放进 myConversationList 后调用
 * myConversationListView.refresh()），每次显示时重新请求。
 * 长按一行弹出删除菜单，选删除后交给 MyConversationListItemLongClickDeleteListener 处理。
 */
public abstract class AddrsListFragment extends Fragment {

    /**
     * 通讯录联系人，UserUtil 按IM账号在这里查找联系人的名字和头像
     */
    public static List<IMAddrBookListItemBean> myConversationList = new ArrayList<IMAddrBookListItemBean>();

    /**
     * Assigned in onViewCreated and null before it.
     */
    protected MyConversationListView myConversationListView;

    /**
     * Optional; when null, tapping a row does nothing.
     */
    private MyConversationListItemClickListener itemClickListener;
    /**
     * Optional; when null, choosing delete from the long-press menu does nothing.
     */
    private MyConversationListItemLongClickDeleteListener itemLongClickDeleteListener;

    /**
     * 通讯录请求参数
     */
    protected abstract Map<String, Object> initListMap();

    /**
     * 通讯录请求的结果处理
     */
    protected abstract IResponseListener<? extends Serializable> initListListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_addrs_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myConversationListView = (MyConversationListView) view.findViewById(R.id.list_addrs);
        // The ListView shows this view instead of rows whenever the adapter reports zero items.
        myConversationListView.setEmptyView(view.findViewById(R.id.empty_addrs));
        // Passes the static list by reference, so in-place changes to myConversationList appear
        // after refresh; assigning a new list to the static field would leave the view reading the
        // old one.
        myConversationListView.init(myConversationList);
        myConversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    // The position indexes myConversationList directly, which matches the adapter
                    // because both read the same list.
                    itemClickListener.onListItemClicked(position, myConversationList.get(position));
                }
            }
        });
        myConversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDeleteMenu(view, position);
                // Returning true consumes the long press so no ordinary item click follows it.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, so returning to the fragment reloads the list.
        requestList();
    }

    /**
     * 请求通讯录，需由 BaseActivity 承载
     */
    protected void requestList() {
        // getActivity() is null when detached, and instanceof is false for null, so a detached
        // fragment and a non-BaseActivity host both take the logged error branch.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).request(initListMap(), initListListener());
        } else {
            Log.e("ERROR", "AddrsListFragment.requestList: 非网络请求Activity");
        }
    }

    private void showDeleteMenu(final View view, final int position) {
        // The menu is anchored to the long-pressed row view.
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.inflate(R.menu.item_menu_list_long_click_delete);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The position is checked against the list size again because the list can change
                // between the long press and the menu choice, for example after a reload on
                // resume.
                if (item.getItemId() == R.id.menu_item_long_click_delete && itemLongClickDeleteListener != null
                        && position < myConversationList.size()) {
                    itemLongClickDeleteListener.onListItemLongClickedDelete(view, position,
                            myConversationList.get(position), myConversationListView);
                }
                // Returns true for every menu item, marking the click handled even when nothing
                // was forwarded.
                return true;
            }
        });
        popupMenu.show();
    }

    public void setMyConversationListItemClickListener(MyConversationListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setMyConversationListItemLongClickDeleteListener(MyConversationListItemLongClickDeleteListener listener) {
        this.itemLongClickDeleteListener = listener;
    }

    /**
     * 点击联系人
     */
    public interface MyConversationListItemClickListener {
        void onListItemClicked(int position, IMAddrBookListItemBean conversation);
    }

    /**
     * 长按联系人后选择删除
     */
    public interface MyConversationListItemLongClickDeleteListener {
        /**
         * The list view is passed so the handler can refresh it after changing myConversationList.
         */
        void onListItemLongClickedDelete(View view, int position, IMAddrBookListItemBean conversation,
                                         MyConversationListView conversationListView);
    }
}
