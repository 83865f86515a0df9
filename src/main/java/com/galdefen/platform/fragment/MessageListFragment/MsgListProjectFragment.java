/*
 * Loads the user's selectable projects from "/Project/List/My/Available/Choose" and maps a picked
 * project into a UserSendMessage of type 2. initMap sends only the path, so the page index and
 * page count play no part in the request. The listener therefore sets isPageIdle to true after
 * every load. getAdapter lazily builds the adapter over the shared item list.
 */
package com.galdefen.platform.fragment.MessageListFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.MessageExtraBean;
import com.galdefen.platform.adapter.list.MsgListProjectAdapter;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseItemBean;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseResponse;
import com.galdefen.platform.info.HtmlInfo;
import com.galdefen.platform.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgListProjectFragment extends MsgListBaseFragment<ProjectListMyAvailableChooseResponse,ProjectListMyAvailableChooseItemBean> {

    @Override
    public void setSelectMsg(View view, int position, ProjectListMyAvailableChooseItemBean bean, MessageExtraBean.UserSendMessage selectMsg) {
        selectMsg.setMessage_type(2);
        selectMsg.setMessage_title(bean.getProjectName());
        selectMsg.setMessage_content(bean.getSynopsis());
        selectMsg.setMessage_id(bean.getProjectId());
        selectMsg.setMessage_headPic(bean.getLogo());
        // The detail text joins the city name and the stage name with "·" through
        // StringUtil.getStrPointSplit.
        selectMsg.setMessage_detail(StringUtil.getStrPointSplit("·",bean.getCityName(),bean.getStageName()));
        // The link is built from the project's own detail link and its project id.
        selectMsg.setMessage_detail_link(HtmlInfo.getDetailUrl(bean.getDetailLink(),bean.getProjectId()));
    }

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map map = new HashMap();
        // The pageIndex and pageCount arguments are never put into the map.
        map.put("path", "/Project/List/My/Available/Choose");
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IListResponseListenerSimple<ProjectListMyAvailableChooseResponse> simple = new IListResponseListenerSimple<ProjectListMyAvailableChooseResponse>(){
            @Override
            public void onResponseSuccess(ProjectListMyAvailableChooseResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "MsgListProjectFragment.onResponseSuccess: bean="+bean);
                if(isClear) {
                    getItemList().clear();
                }
                // Each load is treated as the whole list, so paging is always marked idle after a
                // response.
                isPageIdle = true;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }
        };
        return simple;
    }




    private MsgListProjectAdapter adapter;


    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created once and shares the item list, so list changes show up after
        // notifyDataAdapter.
        if(adapter == null) {
            adapter = new MsgListProjectAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }
}
