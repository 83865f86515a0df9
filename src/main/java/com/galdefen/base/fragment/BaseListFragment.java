/*
 * Paged list fragment built on BaseFragment's hook order. initData makes the item list, adapter
 * and handler; initView finds the list and button; initSet wires the layout manager, adapter,
 * refresh listeners and the no-network and error views. A swipe-down, becoming visible after
 * creation, or an activity result reloads from page 0. A pull-up asks for the next page unless
 * isPageIdle is set. Subclasses supply the request map and listener, and
 * IListResponseListenerSimple rolls pageIndex back on failure and hides the loading indicators
 * after an error or a response.
 */
package com.galdefen.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.NetUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ListFragment基类
 *
 * @param <Item>
 */
public abstract class BaseListFragment<Item> extends BaseFragment
        implements PullToRecyclerView.OnSwipeRefreshListener, PullToRecyclerView.OnPullRefreshListener {
    public static final String PAGE_COUNT = "pageCount";
    public static final String PAGE_INDEX = "pageIndex";
    // 传参：tab分类
    public static final String ARGUMENT_KEY_TAB = "tab";
    /**
     * Value used for tab when arguments exist but hold no tab entry.
     */
    public static final int ARGUMENT_TAB_ALL = -1;
	    
	/** 页面是否空闲（以服务器传回的参数决定） */
	protected boolean isPageIdle;
	/**每页容量【数据显示范围】，无参数说明则为10，正整数 */
	protected int pageCount = 10;
	/**页码【数据显示范围】，无参数说明则为0 */
	protected int pageIndex;
    /** 分类-所有 */
    protected int tab;

    protected PullToRecyclerView recyclerView;
    protected Button bottomButton;
    protected BaseRecyclerViewAdapter adapter;
    protected List<Item> mBeans;
    /**
     * Created in initData; setLoadingViewDismiss needs it and would fail before initData has run.
     */
    private Handler handler;
    /**
     * Stays false until the view and recyclerView exist, which keeps early visibility calls from
     * requesting.
     */
    protected boolean isCreated;
    /**
     * Indices under which the extra views are added and later shown with setViewShow.
     */
    protected final int VIEW_INDEX_NO_NET=2;
    protected final int VIEW_INDEX_ON_ERROR=3;
    /**
     * Delay in milliseconds before the refresh indicators are hidden.
     */
    private final int refreshTime=1000;
    /**
     * Request listener that keeps pageIndex matched to the pages actually received.
     */
    public class IListResponseListenerSimple<T extends IResponseSuccess>
            extends IResponseListenerSimpleImpl<T> {

        @Override
        public void onResponseFail(Serializable result) {
            super.onResponseFail(result);
            Log.i("TAG", "IListResponseListenerSimple.onResponseFail: "+result);
            // A next page that did not come is asked for again on the next pull-up.
            if (pageIndex > 0) pageIndex--;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (pageIndex > 0) pageIndex--;
            setLoadingViewDismiss();
            // If the fragment is already detached, the error view is not switched, but the
            // indicators are still hidden.
            if(getActivity()!=null){
            Log.i("TAG", "IListResponseListenerSimple.onError: 有网络"+NetUtil.hasNetworkConnected(getActivity().getApplicationContext()));
            // A failure while connected shows the error view; with no connection, the no-network
            // view is shown.
            if (NetUtil.hasNetworkConnected(getActivity().getApplicationContext())) {
            	recyclerView.setViewShow(VIEW_INDEX_ON_ERROR);
            } else {
            	recyclerView.setViewShow(VIEW_INDEX_NO_NET);
            }
            
            }
        }

        @Override
        public void onResponse(String response) {
            Log.i("TAG", "IListResponseListenerSimple.onResponse: "+response);
            super.onResponse(response);
            setLoadingViewDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set only after super has run every init hook, so recyclerView exists.
        isCreated = true;
        // Replays the current hint so a fragment that is already visible when created, such as the
        // first page of a pager, makes its first request.
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View view) {
    	recyclerView = (PullToRecyclerView) view
                .findViewById(R.id.recyclerView_fragment_base_list);
    	bottomButton = (Button) view
                .findViewById(R.id.button_fragment_base_list);

    }

    @Override
    protected void initData() {
        mBeans = new ArrayList<>();
        adapter = getAdapter();
        handler = new Handler();
    }

    @Override
    protected void initSet() {
        recyclerView.setEmptyView(R.layout.view_empty_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView
                .setAdapter(adapter);
        recyclerView.setSwipeRefreshListener(this);
        recyclerView.setPullRefreshListener(this);
        // 设置一进界面即显示加载正在加载中
        recyclerView.setPullRefreshing(true);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View noNetView = inflater.inflate(R.layout.view_no_net_list, null);
        View onErrorView = inflater.inflate(R.layout.view_on_error_list, null);
		// A failure adding these views is printed and does not stop the tab lookup below.
		try {
			recyclerView.setAddView(noNetView,VIEW_INDEX_NO_NET);
			recyclerView.setAddView(onErrorView,VIEW_INDEX_ON_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Without any arguments, tab keeps its default of 0 rather than ARGUMENT_TAB_ALL.
        if (getArguments() != null) {
            tab = getArguments().getInt(ARGUMENT_KEY_TAB,
                    ARGUMENT_TAB_ALL);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	Log.i("TAG", "BaseListFragment.onActivityResult: 当前界面可见,visible="+getUserVisibleHint());
        // Replays visibility, so a visible fragment reloads from page 0 when a result comes back.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void notifyDataAdapter() {
		if (adapter != null) {
			// Clears the selection before the rows are redrawn.
			adapter.setSelectedPosition(-1);
			adapter.notifyDataSetChanged();
		}
	}

    /**
     * 从第一页重新请求数据
     */
    public void initRequest() {

        // Before onCreateView has run there is no list to fill, so no request is sent.
        if (recyclerView == null) {
            Log.i("TAG", "BaseListFragment.initRequest: recyclerView="+recyclerView);
            return;
        }
        recyclerView.setSwipeRefreshing(true);
        // Restarts paging, and the listener is built with true here but with false for pull-up
        // pages.
        pageIndex = 0;
        request( initMap(pageIndex, pageCount),
                initResponseListener(true));
    }

    @Override
    public List getItemList() {
        return mBeans;
    }

    /***
     * 初始话参数
     */
    protected abstract Map initMap(int pageIndex,int pageCount);
    protected abstract IResponseListener initResponseListener(boolean  isCleared);
    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        initRequest();
    }

    /***
     * 上拉加载
     */
    @Override
    public void onPullRefresh(int lastVisibleItem) {
    	// Only a BasePullToRecyclerViewAdapter has the loading footer; with any other adapter, an
    	// error is logged and nothing loads.
    	if(getAdapter()instanceof BasePullToRecyclerViewAdapter){
    		((BasePullToRecyclerViewAdapter)getAdapter()).setLastViewText("正在加载中，请稍后...");
    	((BasePullToRecyclerViewAdapter)getAdapter()).setLastViewShow(true);
    	// When isPageIdle is false, pageIndex advances before the request, for example from 0 to
    	// 1. When it is true, the user is told there is no more data and the footer is hidden.
    	if(!isPageIdle){
            pageIndex++;
            request(initMap(pageIndex, pageCount),
                    initResponseListener(false));
    	}else{
    		showToast("已经没有更多数据了");
    		setLoadingViewDismiss();
    	}
    }else{
    	Log.e("Error", "BaseListFragment.onPullRefresh: 类型转换异常");
    }
    }

    public void setLoadingViewDismiss() {
        // Runs refreshTime (1000 ms) later on the handler's thread and hides both the swipe
        // spinner and the loading footer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setSwipeRefreshing(false);
                if(getAdapter()instanceof BasePullToRecyclerViewAdapter){
                	BasePullToRecyclerViewAdapter adapterProxy = (BasePullToRecyclerViewAdapter) getAdapter();
                	adapterProxy.setLastViewShow(false);
                }
            }
        }, refreshTime);

    }

    /**
     * 监听Fragment被显示并对目标Fragment做调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("TAG", "BaseListFragment.setUserVisibleHint: 显示Fragment"+"setUserVisibleHint="+isVisibleToUser+",create="+isCreated);
        // This can be called before onCreateView; isCreated keeps those early calls from
        // requesting with no view.
        if (isCreated && isVisibleToUser) {
            // 刷新
            initRequest();
        }
    }
}
