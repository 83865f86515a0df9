/*
 * Lists the user's collected projects from "/User/Collect/List" with the inherited tab as the
 * category. A tapped project becomes a type 3 message. Unlike the organization list, none of its
 * message fields are set conditionally.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.adapter.MyCollectsAdapter;
import com.galdefen.platform.bean.MyCollectsItemBean;
import com.galdefen.platform.bean.MyCollectsResponse;

import java.util.HashMap;
import java.util.Map;

public class MsgListCollectProjectFragment extends MsgListBaseFragment<MyCollectsResponse, MyCollectsItemBean> {

    private MyCollectsAdapter adapter;

    @Override
    public void setSelectMsg(View view, int position, MyCollectsItemBean bean, MessageExtraBean.UserSendMessage selectMsg) {
        //MessageTypeDef：3为数据来自项目
        selectMsg.setMessage_type(3);
        selectMsg.setMessage_id(bean.getProjectId());
        selectMsg.setMessage_title(bean.getProjectName());
        selectMsg.setMessage_content(bean.getSynopsis());
        selectMsg.setMessage_headPic(bean.getLogo());
        // Example: city "Shanghai", stage "Angel" and industry "Health" give
        // "Shanghai/Angel/Health"; under Java string concatenation, a null part appears as the
        // text "null".
        selectMsg.setMessage_detail(bean.getCityName()+"/"+bean.getStageName()+"/"+bean.getIndustryCategoryName());
        selectMsg.setMessage_detail_link( bean.getDetailLink() );
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            // Created once; the adapter shares getItemList with the listener below and sends taps
            // to MsgListBaseFragment.onItemClick.
            adapter = new MyCollectsAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected Map initMap(int pageIndex, int pageNumber) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("path", "/User/Collect/List"); //不是/Consult/List
        map.put("pageIndex", pageIndex);
        // Sent under "pageCount" although the parameter is named pageNumber.
        map.put("pageCount", pageNumber);
        map.put("category", tab);  //此处小写，坑。
        Log.i ( "TAG", "MsgListCollectProjectFragment.initMap: pageIndex="+pageIndex+"; pageCount="+pageNumber+"; tab="+tab );
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyCollectsResponse>(){
            @Override
            public void onResponseSuccess(MyCollectsResponse bean) {
                // This listener updates the list on any success callback without reading the
                // response code; when isClear is set, the old items are dropped before the page is
                // added.
                super.onResponseSuccess(bean);
                if(isClear) {
                    getItemList().clear();
                }
                // Example: with pageCount 10, a page of 10 items leaves isPageIdle false, and a
                // page of 4 sets it true.
                isPageIdle = bean.getList().size() <pageCount;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }
        };
        return listener;
    }

}
