/*
 * Shows the expert's own subjects from /Subject/List/My in one unpaged request, and opens
 * SubjectSaveActivity either from the bottom button with no snapshot number or with a tapped
 * subject's snapshot number. Both routes go through startSubjectSaveActivity, which starts the
 * screen from the fragment itself with request code 1019.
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
import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectSaveActivity;
import com.galdefen.platform.adapter.ExpertIndexSubjectAdapter;
import com.galdefen.platform.bean.ExpertIndexSubjectResponse;
import com.galdefen.platform.bean.ExpertSubjectListMyItemBean;

import java.util.HashMap;
import java.util.Map;

public class ExpertIndexSubjectFragment extends BaseListFragment<ExpertSubjectListMyItemBean> implements OnItemClickListener<ExpertSubjectListMyItemBean> {
    /**
     * No pageIndex or pageCount is sent, so every call requests the same full list whatever page
     * is asked for.
     */
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String, String> Params = new HashMap<>();
        Params.put("path", "/Subject/List/My");
        return Params;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<ExpertIndexSubjectResponse> response = new IListResponseListenerSimple<ExpertIndexSubjectResponse>() {
            @Override
            public void onResponseSuccess(ExpertIndexSubjectResponse expertIndexSubjectResponse) {
                // On code 200 the list is replaced or appended according to isClear; any other
                // reply is only logged with its code, or with null when the bean itself is null.
                if (expertIndexSubjectResponse != null && expertIndexSubjectResponse.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // the whole list comes in one page
                    isPageIdle = true;
                    getItemList().addAll(expertIndexSubjectResponse.getList());
                    notifyDataAdapter();
                } else {
                    Log.e("Error", "ExpertIndexSubjectFragment.onResponseSuccess: 返回值"
                            + (expertIndexSubjectResponse == null ? null : expertIndexSubjectResponse.getCode()));
                }
            }
        };
        return response;
    }

    private View.OnClickListener clickButton;
    private ExpertIndexSubjectAdapter adapter;

    /**
     * Unlike the base setup, the bottom button is made visible, labelled with publish_subject, and
     * wired by initListener() to open SubjectSaveActivity.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        bottomButton.setVisibility(View.VISIBLE);
        bottomButton.setText(getResources().getString(R.string.publish_subject));
        initListener();
    }

    private void initListener() {
        clickButton = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null puts a null snapshotNo into the bundle.
                startSubjectSaveActivity(null);
            }
        };
        bottomButton.setOnClickListener(clickButton);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExpertIndexSubjectAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position, ExpertSubjectListMyItemBean bean) {
        // Requires both a bean and a view; a tap with either one null does nothing.
        if (bean != null && itemView != null) {
            Log.i("TAG", "ExpertIndexSubjectFragment.onItemClick: 点击item" + bean.getSnapshotNo());
            startSubjectSaveActivity(bean.getSnapshotNo());
        }
    }

    private void startSubjectSaveActivity(String snapshotNo) {
        Bundle bundle = new Bundle();
        // snapshotNo may be null and is stored as is under the snapshotNo key.
        bundle.putString("snapshotNo", snapshotNo);
        Intent intent = new Intent(getActivity(), SubjectSaveActivity.class);
        intent.putExtras(bundle);
        // The fragment's own startActivityForResult is used, so request code 1019 is delivered
        // back to this fragment.
        startActivityForResult(intent, 1019);
    }

}
