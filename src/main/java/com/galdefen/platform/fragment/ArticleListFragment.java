/*
 * Supplies a paged article list to BaseListFragment through three hooks: initMap builds the
 * parameters for a page, initResponseListener merges the reply into getItemList(), and getAdapter
 * renders that list. A tapped item opens ArticleDetailActivity with its link and article id, and a
 * return under request code 220 reloads the list only while the fragment is visible.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.detail.ArticleDetailActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.adapter.list.ArticleListAdapter;
import com.galdefen.platform.bean.ArticleListItemBean;
import com.galdefen.platform.bean.ArticleListResponse;

import java.util.HashMap;
import java.util.Map;

public class ArticleListFragment extends BaseListFragment<ArticleListItemBean> implements OnItemClickListener<ArticleListItemBean> {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * isClear is captured for each request: when true the incoming page replaces the list,
     * otherwise it is appended. A null reply or a code other than 200 leaves both the list and the
     * adapter untouched.
     */
    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<ArticleListResponse>() {
            @Override
            public void onResponseSuccess(ArticleListResponse bean) {
                super.onResponseSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // A page shorter than pageCount sets isPageIdle; with pageCount 10, a reply of
                    // 7 items gives true and one of 10 gives false.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };
        return listener;
    }

    /**
     * A tab of -1 selects the all-articles path with no category; any other tab is sent as the
     * category, e.g. tab 3 gives path /Article/List/Category with category 3.
     */
    @Override
    protected Map<String, Object> initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        if (tab==-1) {
            map.put("path", "/Article/List/All");
        } else {
            map.put("path", "/Article/List/Category");
            map.put("category",tab);
        }
        return map;
    }

    private ArticleListAdapter adapter;

    /**
     * Built on the first call and kept in the field, so later calls return the same adapter,
     * already wired to this fragment's onItemClick.
     */
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleListAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position, ArticleListItemBean bean) {
        // A null bean opens nothing.
        if (bean != null) {
            BaseDetailActivity.startDetailActivity(getActivity(), ArticleDetailActivity.class, bean.getLink(), bean.getArticleId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the detail screen
        if (requestCode == 220) {
            Log.i("TAG", "ProjectListFragment.onActivityResult: 从详情界面返回");
            // getUserVisibleHint() keeps a hidden fragment from reloading; only a visible one
            // calls initRequest().
            if (getUserVisibleHint()) {
                Log.i("TAG", "ProjectListFragment.onActivityResult: 当前界面可见");
                initRequest();
            }
        }
    }
}
