/*
 * Lists the goods of an enterprise service order as RecyclerView rows from
 * item_enterpriseserviceorderpay, each showing name, price and quantity. Rows are inflated
 * directly with the fixed layout id. Each new holder is also stored in a field, so that field
 * refers to the most recently created holder.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.GoodsListBean;

import java.util.List;

public class EnterpriseServiceOrderPayAdapter extends BaseRecyclerViewAdapter<GoodsListBean, EnterpriseServiceOrderPayAdapter.ViewHolder> {

    private ViewHolder viewHolder;
    private final int layoutId;

    public EnterpriseServiceOrderPayAdapter(Context mContext, List<GoodsListBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_enterpriseserviceorderpay;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the root's layout parameters.
        View view = inflater.inflate(layoutId, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, GoodsListBean bean) {
        // For example, price "120" and buy count 3 show as "¥ 120" and "X3". A null bean binds
        // nothing and leaves the holder's texts unchanged.
        if (bean != null) {
            holder.name_orderpay_tv.setText(bean.getGoodsName());

            holder.money_orderpay_tv.setText("¥ " + bean.getPrice());

            holder.number_orderpay_tv.setText("X" + bean.getBuyCount());
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name_orderpay_tv, money_orderpay_tv, number_orderpay_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_orderpay_tv = (TextView) itemView.findViewById(R.id.name_orderpay_tv);
            money_orderpay_tv = (TextView) itemView.findViewById(R.id.money_orderpay_tv);
            number_orderpay_tv = (TextView) itemView.findViewById(R.id.number_orderpay_tv);

        }
    }
}
