/*
 * Loads the user's service subjects from "/Subject/List/My/Available/Choose", hides the bottom
 * button and turns a picked subject into a UserSendMessage of type 1. The success listener keeps
 * the whole response in subjectChooseBean. setSelectMsg reads the IM id, uid and detail link from
 * that response, not from the item. A selection therefore depends on a response having arrived
 * first, and paging is always marked idle because one response carries the full list.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.adapter.list.MsgListServeAdapter;
import com.galdefen.platform.bean.ExpertSubjectListMyChooseResponse;
import com.galdefen.platform.bean.ExpertSubjectListMyItemBean;
import com.galdefen.platform.info.HtmlInfo;

import java.util.HashMap;
import java.util.Map;

public class MsgListServeFragment extends MsgListBaseFragment<ExpertSubjectListMyChooseResponse,ExpertSubjectListMyItemBean> {
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map map = new HashMap();
        map.put("path", "/Subject/List/My/Available/Choose");
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IListResponseListenerSimple<ExpertSubjectListMyChooseResponse> simple
                = new IListResponseListenerSimple<ExpertSubjectListMyChooseResponse>(){
            @Override
            public void onResponseSuccess(ExpertSubjectListMyChooseResponse bean) {
                super.onResponseSuccess(bean);
                // The response is stored before the items are added, since setSelectMsg needs its
                // IM id, uid and link.
                subjectChooseBean = bean;
                Log.i("TAG", "MsgListServeFragment.onResponseSuccess: bean="+bean);
                if(isClear) {
                    getItemList().clear();
                }
                isPageIdle = true;
                getItemList().addAll(bean.getSubjects());
                notifyDataAdapter();
            }
        };
        return simple;
    }


    @Override
    protected void initView(View view) {
        // Base view setup runs first; only after that is the bottom button hidden.
        super.initView(view);
        //去除 全选button
        bottomButton.setVisibility(View.GONE);
    }

    /**
     * Holds the latest successful response and is overwritten by each new one.
     */
    private ExpertSubjectListMyChooseResponse subjectChooseBean;


    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is built lazily, only once, over the list returned by getItemList.
        if(adapter == null) {
            adapter = new MsgListServeAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void setSelectMsg(View view, int position, ExpertSubjectListMyItemBean bean, MessageExtraBean.UserSendMessage selectMsg) {
        selectMsg.setMessage_type(1);
        selectMsg.setMessage_title(bean.getTitle());
        // The content is the price wrapped in a currency sign and a per-session suffix. For
        // example, a price of 99 gives "￥99/次".
        selectMsg.setMessage_content("￥"+bean.getPrice()+"/次");
        selectMsg.setMessage_detail(bean.getDesc());
        selectMsg.setMessage_id(bean.getSubjectId());
        // The extra detail block is filled from response-level fields, so every subject in one
        // response gets the same IM id, uid and link.
        MessageExtraBean.UserSendMessage.DetailOtherServe serveBean = new MessageExtraBean.UserSendMessage.DetailOtherServe();
        serveBean.setImId(subjectChooseBean.getImId());
        serveBean.setUid(subjectChooseBean.getUid());
        Log.i("TAG", "MsgListServeFragment.onItemClick: link="+subjectChooseBean.getDetailLink()+", id="+subjectChooseBean.getUid());
        // The link combines the response's detail link with its uid through HtmlInfo.getDetailUrl.
        serveBean.setDetailLink(HtmlInfo.getDetailUrl(subjectChooseBean.getDetailLink(),subjectChooseBean.getUid()));
        selectMsg.setMessage_detail_other(serveBean);
    }


}
