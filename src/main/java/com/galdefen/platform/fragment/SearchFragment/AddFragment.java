/*
 * Search placeholder that tells the user nothing matched and invites them to add an entry,
 * switching between that message and a loading message. initData loads both strings from
 * resources, initView finds the title view, and initSet shows the "no result" text first.
 */
package com.galdefen.platform.fragment.SearchFragment;

import android.view.View;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.platform.R;

import java.util.List;

public class AddFragment extends BaseFragment<SimpleResponse> {

    private String resultLoading, resultNo;
    private TextView titleText;

    @Override
    protected void initData() {
        resultLoading = getResources().getString(R.string.result_loading);
        resultNo = getResources().getString(R.string.no_result_please_add);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_add;
    }

    @Override
    protected void initView(View view) {
        titleText = (TextView) view.findViewById(R.id.title_text_fragment_add_activity_search);
    }

    @Override
    protected void initSet() {
        titleText.setText(resultNo);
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
        // Each call flips the title by comparing it with resultNo: the no-result text becomes the
        // loading text, and any other text becomes the no-result text, so two calls restore the
        // start state.
        if(titleText.getText().toString().equals(resultNo)) titleText.setText(resultLoading);
        else titleText.setText(resultNo);
    }
}
