/*
 * Shows a user's bill entries as rows with week, day, notes, bill type name and amount. The holder
 * finds the five text views once when the row is created. onBindViewHolder then writes the bean's
 * fields into them through the base adapter's setData helper.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.UserBillListItemBean;

import java.util.List;

public class UserBillListAdapter extends BaseRecyclerViewAdapter<UserBillListItemBean, UserBillListAdapter.UserBillListViewHolder> {

    public UserBillListAdapter(Context mContext, List<UserBillListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public UserBillListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserBillListViewHolder(getItemView(R.layout.item_user_bill_list, parent, viewType));
    }

    @Override
    public void onBindViewHolder(UserBillListViewHolder holder, int position, UserBillListItemBean bean) {
        // The bean is read without a null check, so the list must not hold null entries.
        setData(holder.mWeekTextView, bean.getWeek());
        setData(holder.mDateTextView, bean.getDay());
        setData(holder.mDescTextView, bean.getNotes());
        setData(holder.mBillTypeNameTextView, bean.getBillTypeName());
        // The amount gets two decimals after the ¥ sign, so 12.5 becomes "¥ 12.50". String.format
        // uses the default locale, which can change the decimal mark, and %.2f needs getMoney to
        // return a floating-point or decimal value.
        setData(holder.mMoneyTextView, String.format("¥ %.2f", bean.getMoney()));
    }

    class UserBillListViewHolder extends RecyclerView.ViewHolder {
        private TextView mWeekTextView;
        private TextView mDateTextView;
        private TextView mDescTextView;
        private TextView mBillTypeNameTextView;
        private TextView mMoneyTextView;

        public UserBillListViewHolder(View itemView) {
            super(itemView);
            mDescTextView = (TextView) itemView.findViewById(R.id.descTextView_user_bill_list_adapter);
            mWeekTextView = (TextView) itemView.findViewById(R.id.weekTextView_user_bill_list_adapter);
            mBillTypeNameTextView = (TextView) itemView.findViewById(R.id.billTypeNameTextView_user_bill_list_adapter);
            mMoneyTextView = (TextView) itemView.findViewById(R.id.moneyTextView_user_bill_list_adapter);
            mDateTextView = (TextView) itemView.findViewById(R.id.dayTextView_user_bill_list_adapter);
        }
    }
}
