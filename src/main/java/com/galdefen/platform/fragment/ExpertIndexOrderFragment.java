/*
 * Lists seller-side subject orders page by page from /Subject/Order/List/Seller and opens
 * SubjectOrderActivity for a tapped order. The listener from initResponseListener clears or
 * appends pages into the item list, and the order screen is started through the hosting activity,
 * so its result arrives at the activity rather than at this fragment.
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
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;
import com.galdefen.platform.adapter.ExpertIndexApplyAdapter;
import com.galdefen.platform.bean.ExpertSubjectOrderListSellerItemBean;
import com.galdefen.platform.bean.ExpertSubjectOrderListSellerResponse;

import java.util.HashMap;
import java.util.Map;

public class ExpertIndexOrderFragment extends BaseListFragment<ExpertSubjectOrderListSellerResponse> implements OnItemClickListener<ExpertSubjectOrderListSellerItemBean> {
    /**
     * Only the path and paging values are sent; the tab field is not used here.
     */
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String, Object> Params = new HashMap<>();
        Params.put("path", "/Subject/Order/List/Seller");
        Params.put("pageIndex", pageIndex);
        Params.put("pageCount", pageCount);
        return Params;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<ExpertSubjectOrderListSellerResponse> simple = new IListResponseListenerSimple<ExpertSubjectOrderListSellerResponse>() {
            @Override
            public void onResponseSuccess(ExpertSubjectOrderListSellerResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "ExpertIndexOrderFragment.onResponseSuccess: 返回结果bean=" + bean);
                if (bean != null && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // A short page sets isPageIdle: pageCount 10 with 3 orders returned gives
                    // true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };
        return simple;
    }

    private ExpertIndexApplyAdapter adapter;

    /**
     * Created once on first use with this fragment as click listener, then reused.
     */
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExpertIndexApplyAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position, ExpertSubjectOrderListSellerItemBean bean) {
        if (bean != null) {
            // The bundle carries the order id, the numeric status under the step key, and isSeller
            // fixed to true for this seller list.
            Bundle bundle = new Bundle();
            bundle.putString("orderId", bean.getOrderId());
            bundle.putInt("step", bean.getStatusNumber());
            bundle.putBoolean("isSeller", true);
            Intent intent = new Intent(getActivity(), SubjectOrderActivity.class);
            intent.putExtras(bundle);
            // getActivity().startActivityForResult delivers request code 1018 to the activity's
            // onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(intent, 1018);
        }
    }


}
