/*
 * Runs a paged vertical list screen whose response type T carries the rows. initViews() builds the
 * adapter from getNewAdapter() and registers this activity for the loading, click and long-click
 * callbacks. onRefresh() and onLoadMore() both send request(getMainParams(), ...), and each
 * successful bean goes through initViews(T), which appends its rows to the shared mList and passes
 * mList to the adapter. mIndex counts successful pages and mTimes counts load-more successes since
 * the last refresh. getTClass() resolves T by reflection from the subclass's generic superclass
 * and gives it to every listener.
 */
package com.galdefen.base.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.base.adapter.IChangeData;
import com.galdefen.base.adapter.IGetList;
import com.galdefen.base.adapter.ISetOnItemClickListener;
import com.galdefen.base.adapter.ISetOnItemLongClickListener;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.adapter.OnItemLongClickListener;
import com.galdefen.base.bean.IResponseFail;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.ILoadingListener;
import com.galdefen.lib.R;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T extends IResponseSuccess, Item> extends BaseActivity<T>
		implements ILoadingListener, OnItemClickListener<Item>, OnItemLongClickListener<Item>{
	/**
	 * Cached result of getSuperClassGenricType(getClass(), 0); while it is null, getTClass()
	 * computes it again on each call.
	 */
	private Class<T> persistentClass;
	protected com.galdefen.base.widget.RecyclerView mRecyclerView;
	protected RecyclerView.Adapter mAdapter;
	/**
	 * Rows from all pages loaded so far. It is final, so the reference passed to changeData never
	 * changes; a refresh clears it and each page appends to it.
	 */
	protected final List<Item> mList=new ArrayList<Item>();
	/**
	 * Page counter: 1 after a successful refresh, 0 after a failed one, and one more after each
	 * successful load-more.
	 */
	protected int mIndex;
	public static final String PAGEINDEX = "pageIndex";


	/**
	 * Override to use another layout, but it must still hold a view with id recyclerView of the
	 * library RecyclerView type, because findViewById() casts to it.
	 */
	protected int getContentLayoutId() {
		return R.layout.recyclerview;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentLayoutId());
	}

	@Override
	public void findViewById() {
		mRecyclerView =  (com.galdefen.base.widget.RecyclerView) findViewById(R.id.recyclerView);
	}

	@Override
	public void initDataFromIntent() {

	}

	@Override
	public void initViews() {
		// The adapter receives this activity as its click listeners only if it implements the
		// setter interfaces; otherwise taps never reach onItemClick/onItemLongClick.
		mAdapter = getNewAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		Log.d("mRecyclerView",mRecyclerView);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setLoadingListener(this);
		if (mAdapter instanceof ISetOnItemClickListener) {
			((ISetOnItemClickListener) mAdapter).setOnItemClickListener(this);
		}
		if (mAdapter instanceof ISetOnItemLongClickListener) {
			((ISetOnItemLongClickListener) mAdapter).setOnItemLongClickListener(this);
		}
		mRecyclerView.setAdapter(mAdapter);
	}
	protected abstract RecyclerView.Adapter getNewAdapter();

	/**
	 * Successful load-mores since the last refresh; onLoadMore() picks its listener by whether
	 * this is below 2.
	 */
	int mTimes=0;

	@Override
	public void onRefresh() {
		// Reset before the request, so the next two load-mores take the branch that also ends the
		// refresh indicator.
		mTimes=0;
		request(getMainParams(), new IResponseListenerSimpleImpl<T>() {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
			}

			@Override
			public void onResponseSuccess(T bean) {
				super.onResponseSuccess(bean);
				// mList is cleared only on success, so a failed refresh keeps the old rows;
				// initViews(bean) then refills it from this first page.
				mList.clear();
				initViews(bean);
				if (mAdapter != null) mAdapter.notifyDataSetChanged();
				mRecyclerView.refreshComplete();
				// A refreshed list counts as one loaded page, so the first load-more after it sees
				// mIndex 1.
				mIndex=1;
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				mRecyclerView.refreshComplete();
				mIndex=0;
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mRecyclerView.refreshComplete();
				mIndex=0;
			}

			@Override
			public Class<T> getTClass() {
				return BaseListActivity.this.getTClass();
			}
		});
	}

	@Override
	public void onLoadMore() {

		// While mTimes is 0 or 1, success and response failure also call refreshComplete(). After
		// that, only loadMoreComplete() is called. For example, after onRefresh(), load-mores 1
		// and 2 use this branch and load-more 3 uses the else branch.
		if (mTimes<2){
			request(getMainParams(), new IResponseListenerSimpleImpl<T>() {
				@Override
				public void onResponseFail(Serializable result) {
					super.onResponseFail(result);
					mRecyclerView.loadMoreComplete();
					mRecyclerView.refreshComplete();
				}

				@Override
				public void onResponseSuccess(T t) {
					Log.v("t",t);
					super.onResponseSuccess(t);
					if (t!=null)Log.v("t.class",t.getClass().getName());
					initViews(t);
					mRecyclerView.loadMoreComplete();
					mRecyclerView.refreshComplete();
					// Only success advances the counters, so after a failed load-more the next one
					// is sent with the same mIndex.
					mIndex++;
					mTimes++;
				}

				@Override
				public Class<T> getTClass() {
					return BaseListActivity.this.getTClass();
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					mRecyclerView.loadMoreComplete();
				}
			});
		}else {
			request(getMainParams(), new IResponseListenerSimpleImpl<T>() {
				@Override
				public void onResponseFail(Serializable result) {
					super.onResponseFail(result);
					mRecyclerView.loadMoreComplete();
				}

				@Override
				public void onResponseSuccess(T bean) {
					super.onResponseSuccess(bean);
					initViews(bean);
					mRecyclerView.loadMoreComplete();
					mIndex++;
					mTimes++;
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					mRecyclerView.loadMoreComplete();
				}

				@Override
				public Class<T> getTClass() {
					return BaseListActivity.this.getTClass();
				}
			});
		}

	}
	/**
	 * 每次请求成功，下拉刷新、上拉加载引起的数据变化，都请在此更新界面
	 */

	@Override
	public void initViews(final T bean) {
		// Appends to mList and never replaces it, so callers that need a fresh list must clear it
		// first, as onRefresh() does. A null bean, a bean without IGetList, or a null or empty row
		// list only logs an error and leaves mList and the adapter unchanged.
		if (bean==null)Log.e("initMainView","bean==null");
		else if (bean instanceof IGetList){
			List<Item> tempItemList = ((IGetList<Item>)bean).getList();
			if (tempItemList!=null && tempItemList.size() > 0) {
				if (mList.isEmpty()){
				}
				mList.addAll(tempItemList);
				// The adapter gets the whole accumulated mList, not only the new page. An adapter
				// without IChangeData gets nothing here, and only the refresh path falls back to
				// notifyDataSetChanged().
				if (mAdapter instanceof IChangeData) {
					((IChangeData<Item>)mAdapter).changeData(mList);
				} else {
					Log.v("beanclass",bean.getClass().getName());
					Log.v("bean",bean);
					Log.v("bean instanceof IGetList",(bean instanceof IGetList));
					Log.e("initMainView", mAdapter.getClass().getName() + "未实现IChangeData接口");
				}
			}
			else Log.e("initMainView.itemList","tempItemList==null");
		}else{
			Log.d("beanclass",bean.getClass().getName());
			Log.d("bean",bean);
			Log.d("bean instanceof IGetList",(bean instanceof IGetList));
			Log.e("initMainView", bean.getClass().getName() + "未实现IGetList接口");
		}
	}

	@Override
	public void onItemClick(View view, int position, Item bean) {

	}
	@Override
	public void onItemLongClick(View view, int postion, Item item) {

	}

	@Override
	public void onMyClick(View v) {

	}

	/**
	 * 测试数据
	 */
	@Override
	public void initTestData() {
		super.initTestData();
		try {
			// Test data comes from T's no-arg constructor. Any failure is caught and only printed,
			// including a null getTClass() or a null getList(), and then setMainData is skipped.
			T t = getTClass().newInstance();
			if (t instanceof IGetList) {
				mList.clear();
				mList.addAll(((IGetList<Item>) t).getList());
			}
			setMainData(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Class<T> getTClass() {
		if (persistentClass == null) {

			// Reads the first type argument of the concrete class's direct superclass. For
			// example, class A extends BaseListActivity<FooResponse, Foo> gives FooResponse.class,
			// but class B extends A gives null, because B's superclass A is not parameterized.
			this.persistentClass = getSuperClassGenricType(getClass(), 0);

		}
		Log.v("getTClass",persistentClass);
		return persistentClass;
	}

	@Override
	protected Class getSuperClassGenricType(final Class clazz, final int index) {
		// Returns null instead of throwing when the superclass is raw, when the index is out of
		// range, or when the argument is a type variable or a parameterized type rather than a
		// plain Class.
		Class defaultTClass = null;
		Type genType = clazz.getGenericSuperclass();
		if (genType instanceof ParameterizedType) {
			Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
			if (index < params.length && index >= 0){
				if (params[index] instanceof Class) {
					defaultTClass = (Class) params[index];
				}
			}

		}
		return defaultTClass;
	}



}
