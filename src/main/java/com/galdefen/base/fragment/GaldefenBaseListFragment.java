/*
 * Base fragment for a paged list shown in a PullToRecyclerView: subclasses build each request's
 * parameters in initMap and its listener in initResponseListener, and this class drives the
 * paging. A swipe-down refresh, or the fragment becoming visible once its view exists, calls
 * initRequest, which resets pageIndex to 0. A pull-up raises pageIndex and asks for the next page
 * unless isPageIdle is set. IListResponseListenerSimple lowers pageIndex again when a page fails
 * and swaps in the no-network or error view. initSet relies on recyclerView from initView and on
 * the adapter from initData, so both of those must run first.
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
import com.galdefen.base.adapter.DemoMultiPullListAdapter;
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

public abstract class GaldefenBaseListFragment<Item> extends BaseFragment implements
        PullToRecyclerView.OnSwipeRefreshListener,
        PullToRecyclerView.OnPullRefreshListener {

	protected Button bottomButton;
	protected PullToRecyclerView recyclerView;
	protected List<Item> mBeans;
	protected int pageIndex;
	/**
	 * Page size passed to initMap with every request; it is 10 unless a subclass changes it.
	 */
	protected int pageCount = 10;
	protected int tab;
	public final static int ARGUMENT_TAB_ALL = -1;
	public final static String ARGUMENT_KEY_TAB = "tab";
	/**
	 * Adapter actually attached to the list: either the one getAdapter returns or a pull wrapper
	 * around it (see initData).
	 */
	private BasePullToRecyclerViewAdapter adapter;

	public final static String PAGE_INDEX = "pageIndex";
	public final static String PAGE_COUNT = "pageCount";
	private Handler handler;
	protected boolean isPageIdle; //页面是否空闲;
	/**
	 * These indices are given to setAddView in initSet and to setViewShow in onError, so both
	 * places depend on the same values.
	 */
	protected final int VIEW_INDEX_NO_NET = 2;
	protected final int VIEW_INDEX_ON_ERROR = 3;
	protected boolean isCreated;
	private final int refreshTime = 1000; // 刷新控件消失时间;

	/**
	 * Listener base for subclass requests: it undoes the page step on failure and hides the
	 * loading indicators when a response arrives.
	 */
	public class IListResponseListenerSimple<T extends IResponseSuccess>
			extends IResponseListenerSimpleImpl<T> {
		@Override
		public void onResponseFail(Serializable result) {
			super.onResponseFail(result);
			Log.i("TAG", "IListResponseListenerSimple.onResponseFail: "
					+ result);
			// A next page that did not come is asked for again on the next pull-up.
			if (pageIndex > 0) pageIndex--;
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			// Rolls back the page the same way onResponseFail does, then stops the refresh spinner
			// before checking the activity.
			if (pageIndex > 0) pageIndex--;
			setLoadingViewDismiss();
			// Once the fragment is detached there is no activity to query connectivity for, so the
			// view switch is skipped.
			if (getActivity() == null) return;
			Log.i("TAG", "IListResponseListenerSimple.onError: 有网络"
					+ NetUtil.hasNetworkConnected(getActivity()));
			// A failure while connected shows the error view (index 3); a failure with no
			// connection shows the no-network view (index 2).
			if (NetUtil.hasNetworkConnected(getActivity().getApplicationContext())) {
				recyclerView.setViewShow(VIEW_INDEX_ON_ERROR);
			} else {
				recyclerView.setViewShow(VIEW_INDEX_NO_NET);
			}
		}

		@Override
		public void onResponse(String response) {
			Log.i("TAG", "IListResponseListenerSimple.onResponse: "
					+ response);
			super.onResponse(response);
			// Runs after super.onResponse and hides the refresh spinner and the loading footer for
			// every raw response received.
			setLoadingViewDismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		isCreated = true;
		Log.i("TAG", "GaldefenBaseListFragment.onCreateView: ");
		// Re-applying the current hint now that isCreated is true lets a fragment that was already
		// visible before its view existed make its first request, because earlier calls to
		// setUserVisibleHint did nothing while isCreated was false.
		setUserVisibleHint(getUserVisibleHint());
		return view;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_base_list;
	}

	@Override
	protected void initView(View view) {
		Log.i("TAG", "GaldefenBaseListFragment.initView: ");
		recyclerView = (PullToRecyclerView) view.findViewById(R.id.recyclerView_fragment_base_list);
		bottomButton = (Button) view.findViewById(R.id.button_fragment_base_list);
	}

	@Override
	protected void initData() {
		Log.i("TAG", "GaldefenBaseListFragment.initData: ");
		// The same list object goes to the wrapping adapter below and is returned by getItemList,
		// so items added to it in place are what that adapter shows.
		mBeans = new ArrayList<>();
		BaseRecyclerViewAdapter adapter = getAdapter();
		Log.i("TAG", "GaldefenBaseListFragment.initData: adapter="+adapter);
		if (adapter instanceof BasePullToRecyclerViewAdapter) {
			this.adapter = (BasePullToRecyclerViewAdapter) adapter;
		} else {
			Log.i("TAG", "GaldefenBaseListFragment.initData:BaseRecyclerViewAdapter ");
			// A plain adapter is wrapped in a pull adapter that shares mBeans, and its click and
			// long-click listeners are copied over so taps still reach them.
			this.adapter = new DemoMultiPullListAdapter<>(getActivity(), mBeans, adapter);
			this.adapter.setOnItemClickListener(adapter.getOnItemClickListener());
			this.adapter.setOnItemLongClickListener(adapter.getOnItemLongClickListener());
		}
		// Created here because setLoadingViewDismiss posts to this handler; calling that method
		// before initData would fail.
		handler = new Handler();
	}

	@Override
	protected void initSet() {
		Log.i("TAG", "GaldefenBaseListFragment.initSet: ");
		recyclerView.setEmptyView(R.layout.view_empty_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		recyclerView.setSwipeRefreshListener(this);
		recyclerView.setPullRefreshListener(this);
		recyclerView.setPullRefreshing(true);
		LayoutInflater inflater = (LayoutInflater)
				getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View noNetView = inflater.inflate(R.layout.view_no_net_list, null);
		View onErrorView = inflater.inflate(R.layout.view_on_error_list, null);
		// Exceptions from setAddView are only printed, so setup carries on without that extra
		// view.
		try {
			recyclerView.setAddView(noNetView, VIEW_INDEX_NO_NET);
			recyclerView.setAddView(onErrorView, VIEW_INDEX_ON_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A bundle without the key gives ARGUMENT_TAB_ALL (-1); with no bundle at all, tab stays
		// at 0.
		if (getArguments() != null)
			tab = getArguments().getInt(ARGUMENT_KEY_TAB, ARGUMENT_TAB_ALL);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("TAG", "GaldefenBaseListFragment.onActivityResult: 当前界面可见,"
				+ "visible=" + getUserVisibleHint());
		setUserVisibleHint(getUserVisibleHint());
	}

	@Override
	public void notifyDataAdapter() {
		if (adapter != null) {
			// Clears any selected row (-1) before redrawing the whole list.
			adapter.setSelectedPosition(-1);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the spinner, restarts at page 0 and passes true so the listener knows this is a
	 * refresh; for example, after two pull-ups pageIndex is 2 and it drops back to 0.
	 */
	public void initRequest() {
		recyclerView.setSwipeRefreshing(true);
		pageIndex = 0;
		Log.i("TAG", "GaldefenBaseListFragment.initRequest: ");
		request(initMap(pageIndex, pageCount), initResponseListener(true));
	}

	protected abstract IResponseListener initResponseListener(final boolean isRefresh);

	protected abstract Map initMap(int pageIndex, int pageCount);

	@Override
	public List getItemList() {
		return mBeans;
	}

	@Override
	public void onRefresh() {
		initRequest();
	}

	@Override
	public void onPullRefresh(int lastVisibleItem) {
		// The loading footer is shown in both branches; in the idle branch setLoadingViewDismiss
		// hides it again after its delay.
		adapter.setLastViewText("正在加载中，请稍后...");
		adapter.setLastViewShow(true);
		if (!isPageIdle) {
			// Increments before building the map, so with pageCount 10 the first pull-up asks for
			// pageIndex 1 with 10 items; a failure listener steps it back.
			pageIndex++;
			request(initMap(pageIndex, pageCount), initResponseListener(false));
		} else {
			showToast("已经没有更多数据了");
			setLoadingViewDismiss();
		}
	}

	/**
	 * Stops the spinner at once, then again after refreshTime (1000 ms) while also hiding the
	 * footer, so the footer stays visible for about a second.
	 */
	public void setLoadingViewDismiss() {
		recyclerView.setSwipeRefreshing(false);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				recyclerView.setSwipeRefreshing(false);
				adapter.setLastViewShow(false);
			}
		}, refreshTime);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i("TAG", "GaldefenBaseListFragment.setUserVisibleHint: 显示" +
				"Fragment" + "setUserVisibleHint=" + isVisibleToUser + ",create=" +
				isCreated);
		// Requests only when the view exists and the fragment is visible, so each time it becomes
		// visible the list reloads from page 0.
		if (isCreated && isVisibleToUser) initRequest();
	}
}
