/*
 * Lists the user's collected investment organizations from "/User/Collect/List", using the same
 * paging, tab and listener logic as the article list. A tapped organization becomes a type 4
 * message. Its financing stages become the message content and its industry categories the message
 * detail; each list of names is joined with "·" by StringUtil.getStrPointSplit.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.adapter.MyCollectsInvestAdapter;
import com.galdefen.platform.bean.MyCollectsInvestItemBean;
import com.galdefen.platform.bean.MyCollectsInvestItemCategoriesBean;
import com.galdefen.platform.bean.MyCollectsInvestItemStagesBean;
import com.galdefen.platform.bean.MyCollectsInvestResponse;
import com.galdefen.platform.info.HtmlInfo;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgListCollectOrganizationFragment extends MsgListBaseFragment<MyCollectsInvestResponse, MyCollectsInvestItemBean> {

    private MyCollectsInvestAdapter adapter;

    @Override
    public void setSelectMsg(View itemView, int position, MyCollectsInvestItemBean bean, MessageExtraBean.UserSendMessage selectMsg) {
        /**显示机构的融资阶段*/
        List<MyCollectsInvestItemStagesBean> stages = bean.getFinancingStages();
        // A null or empty stage list leaves the content as the base class's clear() left it; the
        // category block below behaves the same way for the detail.
        if(stages != null && stages.size() > 0) {
            String[] str = new String[stages.size()];
            for(int i = 0; i < stages.size(); i ++) {
                str[i] = stages.get(i).getStageName();
            }
            selectMsg.setMessage_content( StringUtil.getStrPointSplit("·", str) );
        }
        /**显示机构的投资领域*/
        List<MyCollectsInvestItemCategoriesBean> categories = bean.getIndustryCategories();
        if(categories != null && categories.size() > 0) {
            String[] str = new String[categories.size()];
            for(int i = 0; i < categories.size(); i ++) {
                str[i] = categories.get(i).getCategoryName();
            }
            selectMsg.setMessage_detail( StringUtil.getStrPointSplit("·", str) );
        }
        //MessageTypeDef：4为数据来自投资机构
        selectMsg.setMessage_detail_link(HtmlInfo.getDetailUrl(bean.getDetailLink(), bean.getOrgId()));
        selectMsg.setMessage_headPic(bean.getLogo());
        // orgId serves as the message id and is also an input to the detail link above.
        selectMsg.setMessage_id(bean.getOrgId());
        selectMsg.setMessage_title(bean.getFullName());
        selectMsg.setMessage_type(4);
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
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyCollectsInvestResponse>(){
            @Override
            public void onResponseSuccess(MyCollectsInvestResponse bean) {
                super.onResponseSuccess(bean);
                // Only a non-null response with code 200 changes the list; when isClear is set,
                // the old items are dropped before the new page is added.
                if(bean != null && bean.getCode() == 200) {
                    if(isClear) {
                        getItemList().clear();
                    }
                    // Example: with pageCount 20, a page of 20 items leaves isPageIdle false, and
                    // a page of 3 sets it true.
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
        // Created once on first use; this fragment is the click listener, so taps reach
        // MsgListBaseFragment.onItemClick.
        if (adapter == null) {
            adapter = new MyCollectsInvestAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }
}
