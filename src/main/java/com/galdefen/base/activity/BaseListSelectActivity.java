/*
 * A selection screen where tapping a row records the choice and the menu_sure action returns it.
 * initDataFromIntent() reads the rows, the preselected item, its positions and an optional title
 * from the Intent. initViews() builds the adapter and marks the preselected row, while
 * initViews(T) replaces the adapter's contents with a response's list. onItemClick() stores the
 * chosen item and positions in the shared data Intent. onOptionsItemSelected() passes that Intent
 * to setResult(RESULT_OK, ...) and then finishes.
 */
package com.galdefen.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.ISetOnItemClickListener;
import com.galdefen.base.adapter.ISetOnItemLongClickListener;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.adapter.OnItemLongClickListener;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetMainKeyValue;
import com.galdefen.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseListSelectActivity<T extends BaseListResponse<Item>, Item> extends BaseActivity<T>
        implements OnItemClickListener<Item>, OnItemLongClickListener<Item> {
   /**
    * Defaults to true and is changed through setIsLocal().
    */
   private boolean isLocal = true;
    /*是本地数据吗*/
    public boolean isLocal() {
        return isLocal;
    }
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
    protected RecyclerView mRecyclerView;
    /**
     * The result Intent built by the latest tap. It is null until a row is tapped, so confirming
     * first sets RESULT_OK with no data.
     */
    protected Intent data;
    protected RecyclerView.Adapter mAdapter;
    public static final String EXTENDS_BEANS = "beans";
    public static final String EXTENDS_SELECTBEAN = "selectbean";
    public static final String EXTENDS_SELECTPARENTPOSITION = "parentposition";
    public static final String EXTENDS_SELECTPOSITION = "selectposition";
    public static final String EXTENDS_TITLE = "title";
    public static final String PAGEINDEX = "pageIndex";
    protected final List<Item> mList = new ArrayList<>();
    protected int mIndex;
    int mTimes = 0;
    protected List<Item> beans;
    Item selectbean;
    int parentposition;
    private int selectposition;
    CharSequence title;
    @Override
    public void initDataFromIntent() {
        // Rows and selected item arrive as Serializable extras, and either may be null; positions
        // default to -1 when absent.
        beans = (List<Item>) getIntent().getSerializableExtra(EXTENDS_BEANS);
        selectbean = (Item) getIntent().getSerializableExtra(EXTENDS_SELECTBEAN);
        parentposition = getIntent().getIntExtra(EXTENDS_SELECTPARENTPOSITION, -1);
        selectposition = getIntent().getIntExtra(EXTENDS_SELECTPOSITION, -1);
        title = getIntent().getStringExtra(EXTENDS_TITLE);
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public void initViews(T bean) {
        // Replaces rather than appends: the adapter gets the response's list as it is, and mList
        // is untouched. Any adapter other than a BaseRecyclerViewAdapter is skipped without a log.
        if (bean != null && mAdapter instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter<Item, ?>) mAdapter).changeData(bean.getList());
        }
    }

    @Override
    public Map<String, Object> getMainParams() {
        if (isLocal()){

        }
        return null;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_sure;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        // Confirms with whatever data the last tap stored; other menu items go to the base
        // handling.
        if (item.getItemId() == R.id.menu_sure) {
            Log.d(TAG, "onOptionsItemSelected: 确定");
            setResult(RESULT_OK, data);
            finish();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * 使用默认布局的话，在每个continer中放置一个recyclerview就行了，
     * 布局里必须有recyclerview，否则会加载失败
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
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void initViews() {
        mAdapter = getNewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Log.d("mRecyclerView", mRecyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        if (mAdapter instanceof ISetOnItemClickListener) {
            ((ISetOnItemClickListener) mAdapter).setOnItemClickListener(this);
        }
        if (mAdapter instanceof ISetOnItemLongClickListener) {
            ((ISetOnItemLongClickListener) mAdapter).setOnItemLongClickListener(this);
        }

        // Preselection needs both selectbean and beans, and casts mAdapter to
        // BaseRecyclerViewAdapter, so getNewAdapter() must return one here. A position the caller
        // passed is used directly, without searching.
        if (selectbean != null&&beans!=null) {
            if (selectposition>=0)((BaseRecyclerViewAdapter<Item, ?>) mAdapter).setSelectedPosition(selectposition);
            else {
                if (beans.size()>0){
                    for (int i = 0; i < beans.size(); i++) {
                        // Finds the first row whose getMainKeyValue() equals selectbean's.
                        // selectbean is cast to IGetMainKeyValue once a row passes the earlier
                        // checks, so it must implement that interface too. For example, keys [3,
                        // 5, 5] with selectbean key 5 give selectposition 1. With no match, -1 is
                        // applied.
                        if (beans.get(i) != null && beans.get(i) instanceof IGetMainKeyValue && ((IGetMainKeyValue) beans.get(i)).getMainKeyValue() != null && ((IGetMainKeyValue) beans.get(i)).getMainKeyValue().equals(((IGetMainKeyValue) selectbean).getMainKeyValue())) {
                            selectposition = i;
                            break;
                        }
                    }

                }
                // Logged only; the applied position is the key-matched selectposition.
                int position = beans.indexOf(selectbean);
                Log.v(TAG, "initViews: selectbean=" + selectbean);
                Log.v(TAG, "initViews: position=" + position);
                ((BaseRecyclerViewAdapter<Item, ?>) mAdapter).setSelectedPosition(selectposition);
            }

        }

        mRecyclerView.setAdapter(mAdapter);
    }

    protected abstract RecyclerView.Adapter getNewAdapter();

    @Override
    public void onItemClick(View view, int position, Item item) {
        Log.d(TAG, "onItemClick: position"+position);
        Log.d(TAG, "onItemClick: bean"+ JsonUtil.toJson(item));
        // Each tap replaces data with a new Intent and the activity stays open, so confirming
        // returns only the last tapped row. Taps are ignored unless the adapter is a
        // BaseRecyclerViewAdapter.
        if (mAdapter instanceof BaseRecyclerViewAdapter) {
            selectposition = position;
            ((BaseRecyclerViewAdapter<Item, ?>) mAdapter).setSelectedPosition(selectposition);
            data = new Intent();
            data.putExtra(EXTENDS_SELECTBEAN, (Serializable) item);
            data.putExtra(EXTENDS_SELECTPARENTPOSITION, parentposition);
            data.putExtra(EXTENDS_SELECTPOSITION, selectposition);
        }
    }

    @Override
    public void onItemLongClick(View view, int postion, Item item) {

    }

    @Override
    public void onMyClick(View v) {

    }


}
