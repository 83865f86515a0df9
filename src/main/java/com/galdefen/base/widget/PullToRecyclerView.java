/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and swaps what the content area shows between
 * views held in a list indexed by slot, with slot 0 holding the list and slot 1 an optional
 * empty-state view. setAdapter registers an observer so that each full data change re-checks the
 * item count and shows the empty view when it is zero. Pull-down refresh is delegated to the
 * SwipeRefreshLayout, while load-more is detected by a scroll listener that fires when scrolling
 * stops with the last item visible. setData lets callers push either a new adapter or a new data
 * list through the ISetData interface.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.ISetData;
import com.galdefen.lib.R;

import java.util.ArrayList;
import java.util.List;

public class PullToRecyclerView extends RelativeLayout implements ISetData{

    private RelativeLayout contentLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, refreshed on every scroll and read when scrolling goes idle.
     */
    private int lastVisibleItem;
    private OnPullRefreshListener pullListener;
    private boolean isPullable=true;
    /**
     * Slot table for setViewShow; position 0 is the RecyclerView and position 1 the empty view
     * once one is set.
     */
    private List<View> viewList;
    private ViewGroup.LayoutParams layoutParams;
    private static final int SWIP_INDEX_LIST=0;
    private static final int SWIP_INDEX_EMPT=1;

    public PullToRecyclerView(Context context) {
        this(context,null);
    }

    public PullToRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PullToRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_recycler_to_pull,this);

        initView(view);
    }

    private void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipLayout_view_recycler_to_pull);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_view_recycler_to_pull);
        // The cast assumes the RecyclerView from the layout already carries a LinearLayoutManager;
        // the load-more listener reads positions through this field.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout_view_recycler_to_pull);
        
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.grayText));
        // The spinner's end offset is 24dp converted to pixels, for example 48px on a screen with
        // density 2.
        swipeRefreshLayout.setProgressViewOffset(false,0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        viewList = new ArrayList<View>();
        viewList.add(SWIP_INDEX_LIST,recyclerView);
        // Shows the list at once so the content area is not blank after construction.
        setViewShow(SWIP_INDEX_LIST);

        // Every view shown in the content area is stretched to fill it.
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setViewShow(int viewIndex){

        Log.i("TAG","PullToRecyclerView.setViewShow: 设置索引"+viewIndex);
        try{

            // Clearing first keeps a single slot view attached; if the index has no view, the
            // catch only logs and the content area stays empty.
            contentLayout.removeAllViews();
            contentLayout.addView(viewList.get(viewIndex),-1,layoutParams);

        }catch (Exception e){
            Log.e("TAG","PullToRecyclerView.setViewShow: 传入的索引有误"
                    + ",index="+viewIndex+", err="+e);
        }
    }

    // Adds the view only if the index is still free; an occupied index throws.
    public void setAddView(View view,int viewIndex) throws Exception {

        try{

            // get throws when the index is past the end, which is how a free slot is detected; the
            // view is then inserted inside the catch block. An index greater than the list size
            // makes add itself throw there, and that exception leaves the method.
            viewList.get(viewIndex);
            Log.e("TAG","PullToRecyclerView.setAddView: 设置索引有误");

        }catch (Exception e){

            viewList.add(viewIndex,view);
            return;
        }

        throw new Exception("设置索引已经存在");
    }


    public void setEmptyView(int resLayoutId) {

        // A zero or negative id falls back to the library's default empty layout.
        if (resLayoutId <= 0) {

            resLayoutId = R.layout.view_empty_list;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setViewShow supplies match-parent params when it attaches the
        // view.
        View view = inflater.inflate(resLayoutId, null);
        setEmptyView(view);
    }

    public void setEmptyView(View view) {

        // Inserts at slot 1; if a view is already there it shifts to slot 2, so the newest view is
        // the one shown.
        viewList.add(SWIP_INDEX_EMPT,view);
    }

    public void setSwipeRefreshListener(OnSwipeRefreshListener listener){


        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setSwipeRefreshing(boolean isRefreshing){

        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    public void setPullRefreshListener(OnPullRefreshListener listener){

        pullListener=listener;
    }

    public void setPullRefreshing(boolean isPullable){

        // Nothing is attached unless a pull listener was set beforehand; passing false leaves any
        // earlier scroll listener in place.
        if (isPullable&&pullListener!=null){

            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Fires when scrolling stops with the final item visible: with 20 items and
                    // last visible position 19, 19 + 1 equals 20 and onPullRefresh receives 20.
                    if (newState==RecyclerView.SCROLL_STATE_IDLE &&
                            recyclerView.getAdapter()!=null &&
                            lastVisibleItem+1==recyclerView.getAdapter().getItemCount()){

                        pullListener.onPullRefresh(lastVisibleItem+1);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            });
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout){

        recyclerView.setLayoutManager(layout);
        // The cast requires a LinearLayoutManager or a subclass; any other manager has already
        // been set on the RecyclerView when the cast throws.
        layoutManager= (LinearLayoutManager) layout;
    }

    /**
     * Picks the empty slot when the adapter reports no items and the list slot otherwise; it runs
     * only from the observer's onChanged, so range notifications do not switch views.
     */
    private void setView(){

        int count = recyclerView.getAdapter().getItemCount();

        Log.i("TAG","PullToRecyclerView.onRefresh: count="+count);
        if (count<=0){

            setViewShow(SWIP_INDEX_EMPT);
        }else{

            setViewShow(SWIP_INDEX_LIST);
        }
    }

    public void setAdapter(BaseRecyclerViewAdapter adapter){

        recyclerView.setAdapter(adapter);
        Log.i("TAG","PullToRecyclerView.setAdapter: ");
        // Only onChanged reacts; the range overrides just forward to the default handling.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                setView();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        });
        // Shows the list right after attaching, before any change notification has arrived.
        setViewShow(SWIP_INDEX_LIST);
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration){
       recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void setData(Object object) {

        // An object that is neither an adapter, a List nor null is ignored.
        if (object instanceof BaseRecyclerViewAdapter){

            Log.i("TAG","PullToRecyclerView.setData: adapter="+object);
            setAdapter((BaseRecyclerViewAdapter) object);

        }else if (object instanceof List){

            Log.i("TAG","PullToRecyclerView.setData: list="+object);
            // Data is passed on only when the current adapter is a BaseRecyclerViewAdapter;
            // otherwise the list is dropped.
            if (recyclerView.getAdapter() instanceof BaseRecyclerViewAdapter){
                ((BaseRecyclerViewAdapter)recyclerView.getAdapter()).changeData((List)object);
            }

        }else if (object==null){

            Log.i("TAG","PullToRecyclerView.setData: list==null");
            // A null object goes through the same changeData path, handing null to the adapter.
            if (recyclerView.getAdapter() instanceof BaseRecyclerViewAdapter){
                ((BaseRecyclerViewAdapter)recyclerView.getAdapter()).changeData(null);
            }

        }

    }

    public interface OnPullRefreshListener{
        void onPullRefresh(int count);
    }

    public interface OnSwipeRefreshListener extends SwipeRefreshLayout.OnRefreshListener{
        @Override
        void onRefresh();
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item except position 0 gets space pixels above it, so with space 10 a 10px gap
            // appears between items but none above the first.
            int pos = parent.getChildPosition(view);
            if (pos != 0) {
                outRect.top = space;
            }
        }
    }
}
