/*
 * A selection screen over items passed in through the Intent that returns the tapped row to the
 * caller. It builds no request parameters of its own, since getMainParams() returns null and
 * requestMain() is empty. initDataFromIntent() reads the rows, the previously selected item, its
 * positions and an optional title. initViews() then builds the adapter, marks the preselected row
 * and attaches the adapter. In onItemClick(), a tap marks the row and finishes with RESULT_OK,
 * sending the item and both positions back under the same extra keys.
 */
package com.galdefen.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.ISetOnItemClickListener;
import com.galdefen.base.adapter.ISetOnItemLongClickListener;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.adapter.OnItemLongClickListener;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetMainKeyValue;
import com.galdefen.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseListLocalSelectActivity<Item> extends BaseActivity<SimpleResponse>
        implements OnItemClickListener<Item>, OnItemLongClickListener<Item> {

    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdapter;
    /**
     * These keys are used both to read the request in initDataFromIntent() and to write the result
     * in onItemClick(), so the caller reads the selection back under the names it sent.
     */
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
    /**
     * Sent back unchanged in the result; -1 if the caller supplied none.
     */
    int parentposition;
    /**
     * -1 means no position was supplied, and initViews() then tries to find it by key match.
     */
    private int selectposition;
    CharSequence title;
    @Override
    public void initDataFromIntent() {
        // Both the rows and the selected item arrive as Serializable extras. Either may be null,
        // and then initViews() skips preselection.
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
    public void initViews(SimpleResponse bean) {

    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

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
    public void requestMain() {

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

        // Preselection needs both selectbean and beans. It casts mAdapter to
        // BaseRecyclerViewAdapter, so in that case getNewAdapter() must return one or a
        // ClassCastException follows. A supplied position takes priority over searching.
        if (selectbean != null&&beans!=null) {
            if (selectposition>=0)((BaseRecyclerViewAdapter<Item, ?>) mAdapter).setSelectedPosition(selectposition);
            else {
                if (beans.size()>0){
                    for (int i = 0; i < beans.size(); i++) {
                        // Matches rows by equal getMainKeyValue(), not by identity. selectbean is
                        // cast to IGetMainKeyValue as soon as a row passes the earlier checks, so
                        // it must implement that interface too. For example, row keys [7, 9, 12]
                        // with selectbean key 9 give selectposition 1. With no match it stays -1.
                        if (beans.get(i) != null && beans.get(i) instanceof IGetMainKeyValue && ((IGetMainKeyValue) beans.get(i)).getMainKeyValue() != null && ((IGetMainKeyValue) beans.get(i)).getMainKeyValue().equals(((IGetMainKeyValue) selectbean).getMainKeyValue())) {
                            selectposition = i;
                            break;
                        }
                    }

                }
                // The indexOf result is only logged; the position applied is the key-matched
                // selectposition.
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
        if (mAdapter instanceof BaseRecyclerViewAdapter) {
            selectposition = position;
            ((BaseRecyclerViewAdapter<Item, ?>) mAdapter).setSelectedPosition(selectposition);
            Intent data = new Intent();
            data.putExtra(EXTENDS_SELECTBEAN, (Serializable) item);
            data.putExtra(EXTENDS_SELECTPARENTPOSITION, parentposition);
            data.putExtra(EXTENDS_SELECTPOSITION, selectposition);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onItemLongClick(View view, int postion, Item item) {

    }

    @Override
    public void onMyClick(View v) {

    }


}
