/*
 * Shows a paged list of participating ChinaIdea projects: initMap builds each page request, the
 * listener from initResponseListener merges replies into the item list, and getAdapter renders it.
 * Tapping an item opens ChinaIdeaParticipateDetailActivity with its link, project id and logo.
 */
package com.galdefen.platform.fragment;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ChinaIdeaParticipateDetailActivity;
import com.galdefen.platform.adapter.list.ChinaIdeaParticipateListAdapter;
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;
import com.galdefen.platform.bean.ChinaIdeaListParticipateResponse;

import java.util.HashMap;
import java.util.Map;

public class ChinaIdeaParticipateListFragment extends BaseListFragment<ChinaIdeaListParticipateItemBean> implements OnItemClickListener<ChinaIdeaListParticipateItemBean> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Built on IResponseListenerSimpleImpl directly; when isClear is true the page replaces the
     * list, otherwise it is appended, and only a non-null reply with code 200 changes anything.
     */
    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<ChinaIdeaListParticipateResponse> listener = new IResponseListenerSimpleImpl<ChinaIdeaListParticipateResponse>() {

            @Override
            public void onResponseSuccess(ChinaIdeaListParticipateResponse bean) {
                super.onResponseSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // With pageCount 20 and 20 items back, isPageIdle is false; 5 items back makes
                    // it true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }

            // super.onResponse runs first, then the loading view is hidden; this step does not
            // look at the reply's code.
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                setLoadingViewDismiss();
            }
        };
        return listener;
    }

    /**
     * Both branches send the same path; the only difference is that a tab other than -1 is added
     * as regionId, e.g. tab 4 adds regionId 4.
     */
    @Override
    protected Map<String, Object> initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        if (tab == -1) {
            map.put("path", "/ChinaIdea/List/Participate");
        } else {
            map.put("path", "/ChinaIdea/List/Participate");
            map.put("regionId", tab);
        }
        return map;
    }

    private ChinaIdeaParticipateListAdapter adapter;

    /**
     * Created once on first use, with this fragment as item click listener, and returned from the
     * field afterwards.
     */
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ChinaIdeaParticipateListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position, ChinaIdeaListParticipateItemBean bean) {
        if (bean != null) {
            // The logo is passed as a third argument besides the link and project id.
            BaseDetailActivity.startDetailActivity(getActivity(), ChinaIdeaParticipateDetailActivity.class,bean.getLink(),bean.getProjectId(),bean.getLogo());
        }
    }
}
