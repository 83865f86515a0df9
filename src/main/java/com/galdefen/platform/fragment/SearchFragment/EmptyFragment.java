/*
 * Blank search screen that only inflates fragment_empty. Every BaseFragment hook is either empty
 * or returns null, so it holds no data, views or list, and notifyDataAdapter has no effect.
 */
package com.galdefen.platform.fragment.SearchFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.platform.R;

import java.util.List;

public class EmptyFragment extends BaseFragment<SimpleResponse> {

    @Override
    protected void initData() {

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initSet() {

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List<SimpleResponse> getItemList() {
        return null;
    }

    @Override
    public void notifyDataAdapter() {

    }
}
