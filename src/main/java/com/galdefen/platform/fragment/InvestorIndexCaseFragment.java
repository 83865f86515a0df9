/*
 * Lists the investor's own cases and lets the user add, edit or delete them. Paging follows the
 * other list screens: initMap builds the page request, and the response listener fills the shared
 * item list behind an adapter built once. The bottom button and a tap on an item both open
 * InvestCaseSaveActivity, and the tap passes the chosen case along. A long click stores the case
 * and its position in fields and asks for confirmation. On "是" a delete request goes out, and its
 * success removes the case from the list.
 */
package com.galdefen.platform.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.adapter.OnItemLongClickListener;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.InvestCaseSaveActivity;
import com.galdefen.platform.adapter.list.InvestCaseListAdapter;
import com.galdefen.platform.bean.InvestorCaseListMyItemBean;
import com.galdefen.platform.bean.InvestorIndexCaseResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明： 投资人我的案例
 */

public class InvestorIndexCaseFragment extends BaseListFragment<InvestorIndexCaseResponse> implements OnItemClickListener<InvestorCaseListMyItemBean>, OnItemLongClickListener<InvestorCaseListMyItemBean> {

    /**
     * Built on the first getAdapter call, with this fragment set as both the tap and the long-tap
     * listener.
     */
    private InvestCaseListAdapter adapter;
    //当前长点击的item
    private InvestorCaseListMyItemBean itemLongClickBean;
    //当前长点击的位置
    private int itemLongClickIndex;
    //当前长击控件弹出的提示框.
    private AlertDialog itemLongDeleteDialog;

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Investor/Case/List/My");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(boolean isClear) {
        IListResponseListenerSimple simple = new IListResponseListenerSimple<InvestorIndexCaseResponse>() {
            @Override
            public void onResponseSuccess(InvestorIndexCaseResponse bean) {
                super.onResponseSuccess(bean);
                // A null reply, or one with a code other than 200, is ignored silently and the
                // list stays as it was.
                if (null != bean && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // For example, pageCount 10 with 4 cases returned sets this true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };
        return simple;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The base layout's bottom button is shown and labelled from the add_case string; initSet
        // wires its click afterwards.
        bottomButton.setVisibility(View.VISIBLE);
        bottomButton.setText(getResources().getString(R.string.add_case));
    }

    @Override
    protected void initSet() {
        // The base setup runs first, then the bottom button gets its click handler.
        super.initSet();
        Log.i("TAG", "InvestorIndexCaseFragment.initSet: ");
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), InvestCaseSaveActivity.class);
                // Started from the host activity, so the result goes to that activity's
                // onActivityResult; editing an item uses the same request code 1020.
                getActivity().startActivityForResult(intent, 1020);
            }
        });
    }

    //删除相应的案例的返回信息.
    private IResponseListener initDeleteListener(final int position) {
        // The long-clicked case is fixed when the request is built. On success that case is removed
        // by object, not by index, and the whole list is redrawn.
        final Object target = itemLongClickBean;
        ShowErrMsgResponseListener<SimpleResponse> simple = new ShowErrMsgResponseListener<SimpleResponse>(getActivity()) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                getItemList().remove(target);
                adapter.notifyDataSetChanged();
            }
        };
        return simple;
    }

    //删除相应案例的参数.
    private Map<String, Object> initDeleteMap(String caseId) {
        // Only the case id is sent; the path entry picks the delete endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Investor/Case/Delete");
        map.put("caseId", caseId);
        return map;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (null == adapter) {
            adapter = new InvestCaseListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
        }

        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position, InvestorCaseListMyItemBean bean) {
        if (bean != null) {
            Bundle bundle = new Bundle();
            // The whole case object goes to the edit screen under the key
            // "InvestorCaseListMyItemBean", so it must be Serializable.
            bundle.putSerializable("InvestorCaseListMyItemBean", bean);
            Intent intent = new Intent(getActivity(), InvestCaseSaveActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 1020);
        }
    }

    @Override
    public void onItemLongClick(View itemView, final int position, InvestorCaseListMyItemBean bean) {
        // The dialog button reads these fields, not the method arguments, when it is pressed, so a
        // later long click replaces the case that a pending dialog would delete.
        itemLongClickIndex = position;
        itemLongClickBean = bean;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The case name becomes the dialog message, so bean must be non-null at this point.
        builder.setTitle("确定删除当前案例").setMessage(itemLongClickBean.getCaseName())
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent only when a case is stored.
                        if (itemLongClickBean != null) {
                            request(initDeleteMap(itemLongClickBean.getCaseId()), initDeleteListener(itemLongClickIndex));
                        }
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // itemLongDeleteDialog is assigned below before show(), so it is already set when
                // this button can be pressed.
                if (itemLongDeleteDialog != null) {
                    itemLongDeleteDialog.dismiss();
                }
            }
        });

        // Kept in a field so that the "否" handler can dismiss it.
        itemLongDeleteDialog = builder.create();
        itemLongDeleteDialog.show();
    }
}
