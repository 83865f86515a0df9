/*
 * Lists the user's followed entries from "/User/Focus/List" one page at a time and turns a picked
 * entry into a UserSendMessage. initMap builds each page request and sends the current tab as the
 * role. The listener from initResponseListener either replaces or extends the shared item list,
 * then sets isPageIdle from the page size. getAdapter builds the adapter once, over that same
 * list. setSelectMsg sends each tab to its own filler; the three fillers copy the same fields and
 * differ only in message type 6, 7 or 8.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.adapter.MyFocusAdapter;
import com.galdefen.platform.bean.MyFocusResponse;
import com.galdefen.platform.bean.MyFocusResponseItem;
import com.galdefen.platform.info.HtmlInfo;
import com.galdefen.platform.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgListFocusFragment extends MsgListBaseFragment<MyFocusResponse,MyFocusResponseItem> {


    @Override
    public void setSelectMsg(View view, int position, MyFocusResponseItem bean, MessageExtraBean.UserSendMessage selectMsg) {
        // tab: 1 = expert, 2 = investor, 3 = niuren
        switch (tab){
            case 1:
                setSelectMsgFromExpert(view,position,bean,selectMsg);
                break;
            case 2:
                setSelectMsgFormInvestor(view,position,bean,selectMsg);
                break;
            case 3:
                setSelectMsgFromNiuren(view,position,bean,selectMsg);
                break;
        }
    }

    private void setSelectMsgFromExpert(View view, int position, MyFocusResponseItem bean, MessageExtraBean.UserSendMessage selectMsg) {
        // All three fillers build the bracketed content label with getContentFromInvestor,
        // whatever the tab.
        selectMsg.setMessage_content(getContentFromInvestor(bean));
        selectMsg.setMessage_detail(bean.getDesc());
        // The detail link combines the item's own link with its uid through HtmlInfo.getDetailUrl.
        selectMsg.setMessage_detail_link(HtmlInfo.getDetailUrl(bean.getDetailLink(),bean.getUid()));
        selectMsg.setMessage_headPic(bean.getAvatar());
        selectMsg.setMessage_id(bean.getUid());
        selectMsg.setMessage_title(bean.getName());
        selectMsg.setMessage_type(6);
    }

    private void setSelectMsgFormInvestor(View view, int position, MyFocusResponseItem bean, MessageExtraBean.UserSendMessage selectMsg) {
        selectMsg.setMessage_content(getContentFromInvestor(bean));
        selectMsg.setMessage_detail(bean.getDesc());
        selectMsg.setMessage_detail_link(HtmlInfo.getDetailUrl(bean.getDetailLink(),bean.getUid()));
        selectMsg.setMessage_headPic(bean.getAvatar());
        selectMsg.setMessage_id(bean.getUid());
        selectMsg.setMessage_type(7);
        selectMsg.setMessage_title(bean.getName());
    }


    private void setSelectMsgFromNiuren(View view, int position, MyFocusResponseItem bean, MessageExtraBean.UserSendMessage selectMsg) {
        selectMsg.setMessage_content(getContentFromInvestor(bean));
        selectMsg.setMessage_detail(bean.getDesc());
        selectMsg.setMessage_detail_link(HtmlInfo.getDetailUrl(bean.getDetailLink(),bean.getUid()));
        selectMsg.setMessage_headPic(bean.getAvatar());
        selectMsg.setMessage_id(bean.getUid());
        selectMsg.setMessage_title(bean.getName());
        selectMsg.setMessage_type(8);
    }

    /**
     * Builds a bracketed label from the org name and title. For example, org "A" alone gives
     * "[A]", title "B" alone gives "[B]", and both give "[A|B]". A null bean, or one with both
     * fields null, gives the empty string.
     */
    private String getContentFromInvestor(MyFocusResponseItem bean) {
        String content = "";
        if (bean != null && (bean.getTitle() != null
                || bean.getOrgName() != null)) {

            if(bean.getTitle() == null && bean.getOrgName()!= null) {
                content = "[" + bean.getOrgName() + "]";
            } else if(bean.getTitle() != null && bean.getOrgName() == null) {
                content = "[" + bean.getTitle() + "]";
            } else {
                content = "[" + bean.getOrgName() + "|"
                        + bean.getTitle() + "]";
            }
        }
        return content;
    }


    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map map = new HashMap();
        map.put("path", "/User/Focus/List");
        map.put("pageIndex",pageIndex);
        map.put("pageCount",pageCount);
        // The server receives the tab as "role", so each tab requests its own list while using the
        // same path.
        map.put("role",tab);
        LogUtils.d("initMap: pageIndex="+pageIndex+"; pageCount="+pageCount+"; tab="+tab);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyFocusResponse>(){
            @Override
            public void onResponseSuccess(MyFocusResponse bean) {
                super.onResponseSuccess(bean);
                // A null response or a code other than 200 leaves the list and isPageIdle
                // unchanged.
                if(bean!=null && bean.getCode()==200) {
                    // isClear decides the mode: true replaces the list, as on a fresh load, and
                    // false appends the new page after the items already shown.
                    if(isClear) {
                        getItemList().clear();
                    }
                    // isPageIdle is true when the page holds fewer items than pageCount. For
                    // example, a pageCount of 20 with 12 items returned gives true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };
        return listener;
    }

    private MyFocusAdapter adapter;


    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created once and holds the list returned by getItemList, so a later clear
        // or addAll shows up after notifyDataAdapter.
        if(adapter == null) {
            adapter = new MyFocusAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

}
