/*
 * Lists the user's collected articles page by page from "/User/Collect/List", filtered by the
 * inherited tab. A tapped article becomes a type 5 message, and a nested detail object carries the
 * article's own fields. The adapter shares getItemList with the response listener, so items added
 * there appear after notifyDataAdapter.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.adapter.MyCollectsConsultAdapter;
import com.galdefen.platform.bean.MyCollectsConsultItemBean;
import com.galdefen.platform.bean.MyCollectsConsultResponse;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgListCollectArticleFragment extends MsgListBaseFragment<MyCollectsConsultResponse, MyCollectsConsultItemBean> {

    private MyCollectsConsultAdapter adapter;

    @Override
    public void setSelectMsg(View view, int position, MyCollectsConsultItemBean bean, MessageExtraBean.UserSendMessage selectMsg) {
        //MessageTypeDef：5为数据来自资讯
        selectMsg.setMessage_type(5);
        selectMsg.setMessage_id(bean.getArticleId());
        selectMsg.setMessage_title(bean.getTitle());
        selectMsg.setMessage_headPic(bean.getLogo());
        selectMsg.setMessage_content(bean.getCategoryName());
        selectMsg.setMessage_detail_link( bean.getLink() );
        // The update timestamp is formatted with the "yyyy-MM-dd" pattern, so the message detail
        // shows only the date.
        TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy-MM-dd");
        selectMsg.setMessage_detail(dateTime.getStrFormat1ByTimeStample(bean.getUpdateTime()));

        MessageExtraBean.UserSendMessage.DetailOtherCollectArticle detailOther = new MessageExtraBean.UserSendMessage.DetailOtherCollectArticle();
        detailOther.setArticleId(bean.getArticleId());
        detailOther.setAvatar(bean.getAvatar());
        detailOther.setCategoryName(bean.getCategoryName());
        detailOther.setCollectCount(bean.getCollectCountNumber());
        // The boolean flags are sent as 1 or 0, and the collect count and update time come from
        // the ...Number getters.
        detailOther.setIsCollect(bean.getIsCollect()?1:0);
        detailOther.setIsExternalLink(bean.getIsExternalLink()?1:0);
        detailOther.setLink(bean.getLink());
        detailOther.setLogo(bean.getLogo());
        detailOther.setName(bean.getName());
        detailOther.setTitle(bean.getTitle());
        detailOther.setUpdateTime(bean.getUpdateTimeNumber());

        selectMsg.setMessage_detail_other(detailOther);
    }

    @Override
    protected Map initMap(int pageIndex, int pageNumber) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("path", "/User/Collect/List");
        map.put("pageIndex", pageIndex);
        // The page size arrives as pageNumber but is sent under the "pageCount" key.
        map.put("pageCount", pageNumber);
        map.put("category", tab);
        LogUtils.d("initMap: pageIndex=" + pageIndex + "; pageCount=" + pageNumber + "; tab=" + tab);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyCollectsConsultResponse>(){
            @Override
            public void onResponseSuccess(MyCollectsConsultResponse bean) {
                super.onResponseSuccess(bean);
                // Only a non-null response with code 200 changes the list; any other response is
                // ignored here after the superclass call.
                if(bean != null && bean.getCode() == 200) {
                    // A clearing load drops the old items first; otherwise the new page is
                    // appended.
                    if(isClear) {
                        getItemList().clear();
                    }
                    // Example: with pageCount 10, a page of 7 items sets isPageIdle to true, while
                    // a full page of 10 leaves it false.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };
        return listener;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Created once; registering this fragment as the click listener routes taps to
        // MsgListBaseFragment.onItemClick.
        if (adapter == null) {
            adapter = new MyCollectsConsultAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }
}
