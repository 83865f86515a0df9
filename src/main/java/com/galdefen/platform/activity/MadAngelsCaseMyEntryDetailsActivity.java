/*
 * Reads the entry number from the extra keyed by MadAngelsCaseMyEntryFragment.MYENTRY_NO. Once the
 * views are set up, it requests the investment list itself rather than through the base class's
 * main request. Results are copied into financings, the list the adapter was built with. The
 * adapter is then notified and the empty text shown or hidden.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.MadAngelsCaseMyEntryDetailsAdapter;
import com.galdefen.platform.bean.FinancingListBean;
import com.galdefen.platform.fragment.MadAngelsCaseMyEntryFragment;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疯狂天使-我的报名详情: 按报名编号列出这次报名收到的投资(投资人、金额、时间)
 */
public class MadAngelsCaseMyEntryDetailsActivity extends BaseActivity<SimpleResponse> {

    /**
     * If this is null or empty, no request is made and the empty text keeps its layout default.
     */
    private String no;
    private RecyclerView recyclerView;
    private TextView emptyTextView;
    /**
     * Passed to the adapter as this instance, so it must be changed in place, not replaced, for
     * notifyDataSetChanged to show new rows.
     */
    private List<FinancingListBean> financings = new ArrayList<>();
    private MadAngelsCaseMyEntryDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mad_angels_case_my_entry_details);
    }

    @Override
    public void initDataFromIntent() {
        no = getIntent().getStringExtra(MadAngelsCaseMyEntryFragment.MYENTRY_NO);
        setTitle(getResources().getString(R.string.title_activity_mad_angels_case_my_entry_details));
    }

    @Override
    public Map<String, Object> getMainParams() {
        // 详情由 requestDetails 请求, 它的响应是列表
        return null;
    }

    @Override
    public void findViewById() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_activity_mad_angels_case_my_entry_details);
        emptyTextView = (TextView) findViewById(R.id.empty_tv_activity_mad_angels_case_my_entry_details);
    }

    @Override
    public void initViews() {
        // The adapter exists before the request starts, so the success callback can always notify
        // it.
        adapter = new MadAngelsCaseMyEntryDetailsAdapter(this, financings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (StringUtil.isEmpty(no)) {
            showToast("报名信息有误");
        } else {
            requestDetails();
        }
    }

    @Override
    public void initViews(SimpleResponse bean) {
    }

    @Override
    public void onMyClick(View v) {
    }

    private void requestDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Financing/CrazyAngel/Detail/My");
        map.put("no", no);
        // The listener's bean type is a list response, not the activity's SimpleResponse, so it
        // brings its own parsing.
        request(map, new IResponseListenerSimpleImpl<BaseListResponse<FinancingListBean>>() {
            @Override
            protected BaseListResponse<FinancingListBean> getBeanFromJson(String json, Class<BaseListResponse<FinancingListBean>> c) throws Exception {
                // A class literal cannot carry the generic element type, so the list parser is
                // given the wrapper class and FinancingListBean separately.
                return JsonUtil.getListFromJson(json, BaseListResponse.class, FinancingListBean.class);
            }

            @Override
            public void onResponseSuccess(BaseListResponse<FinancingListBean> bean) {
                // The base success handling runs before the list is replaced.
                super.onResponseSuccess(bean);
                financings.clear();
                // A null list is treated as empty, which shows the empty text.
                if (bean.getList() != null) {
                    financings.addAll(bean.getList());
                }
                emptyTextView.setVisibility(financings.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // The failure result goes straight to the Serializable overload of showToast.
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any network or parsing error gets the same generic message; the list keeps its
                // previous contents.
                showToast("网络出现错误，请稍后重试");
            }
        });
    }
}
