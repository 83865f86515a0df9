/*
 * Fetches paged suggestions of investment organisation names for a search term and shows them in a
 * list. initMap builds a request for "InvestOrg/AssociativeWords" with the page index, page size
 * and the orgName argument. initRequest clears the list and asks for page 0. The response listener
 * adds each page, updates isPageIdle, and reports either the list or emptiness to
 * OnResultListener. A click on a row passes the position and item to OnItemSelectListener, and
 * notifyDataAdapter is the entry point that reruns the search.
 */
package com.galdefen.platform.fragment.SearchFragment;

import android.view.View;
import android.widget.AdapterView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.ListView;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.ListViewResultAdapter;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultFragment extends BaseListFragment<InvestOrgAssociativeWordsResponse> {

    public static final String ARGUMENT_ORGNAME_KEY = "key";
    private ListViewResultAdapter resultAdapter;
    private ListView resultListView;
    /**
     * Single list shared by the adapter, getItemList, the click handler and the result callback.
     */
    private List<InvestOrgAssociativeWordsItemBean> resultList;
    private OnItemSelectListener selectListener;
    private OnResultListener listener;

    @Override
    protected void initData() {
        resultList = new ArrayList<>();
        resultAdapter = new ListViewResultAdapter(getActivity(), resultList);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_result;
    }

    @Override
    protected void initView(View view) {
        resultListView = (ListView) view.findViewById(R.id.result_list_view);
    }

    @Override
    protected void initSet() {
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes resultList directly, which matches the rows because the
                // adapter shows this same list; the listener is optional.
                if(selectListener != null) selectListener.itemSelectListener(view, position, resultList.get(position));
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The swipe indicator is turned off right after the superclass handles the refresh.
        recyclerView.setSwipeRefreshing(false);
    }

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        // Without arguments there is no search term, so no map is built and null is returned.
        if(getArguments() == null) return null;
        Map map = new HashMap();
        map.put("path", "InvestOrg/AssociativeWords");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        // The term is sent as it is; an absent key puts null into the map.
        String orgName = getArguments().getString(ARGUMENT_ORGNAME_KEY);
        map.put("orgName", orgName);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        return new IResponseListenerSimpleImpl<InvestOrgAssociativeWordsResponse>() {
            @Override
            public void onResponseSuccess(InvestOrgAssociativeWordsResponse bean) {
                super.onResponseSuccess(bean);
                if (bean != null) {
                    // isClear is true when the call comes from initRequest, which replaces the
                    // list; false appends the page.
                    if (isClear) getItemList().clear();
                    // Becomes true when a page holds fewer items than pageCount; for example, 4
                    // items with a pageCount of 10 give true, and a full page of 10 gives false.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    resultAdapter.notifyDataSetChanged();
                }
                // The listener hears from every success, even when bean is null, and it judges by
                // the whole accumulated list rather than by this page.
                if(listener != null){
                    if(resultList.size() <= 0) listener.resultEmptyListener();
                    else listener.resultListener(resultList);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "ResultFragment.onResponse: " + response);
            }
        };
    }

    @Override
    public List<InvestOrgAssociativeWordsItemBean> getItemList() {
        // Created lazily so that calls made before initData still get a list to work on.
        if(resultList == null) resultList = new ArrayList<>();
        return resultList;
    }

    @Override
    public void notifyDataAdapter() {
        Log.i("TAG", "ResultFragment.notifyDataAdapter: initRequest()");
        initRequest();
    }

    @Override
    public void initRequest() {
        // Old results are cleared and the adapter is refreshed before the request, so stale rows
        // disappear while the first page loads.
        getItemList().clear();
        if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
        // The index is reset so that the new search starts from the first page.
        pageIndex = 0;
        request(initMap(pageIndex, pageCount), initResponseListener(true));
    }

    public interface OnItemSelectListener{
        void itemSelectListener(View view, int position, InvestOrgAssociativeWordsItemBean item);
    }

    public interface OnResultListener{

        /**
         * Receives the fragment's own list object, so later pages added to it appear in the same
         * reference.
         */
        void resultListener(List<InvestOrgAssociativeWordsItemBean> resultList);

        void resultEmptyListener();

    }

    public void setOnItemSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnResultListener(OnResultListener listener){
        this.listener = listener;
    }
}
