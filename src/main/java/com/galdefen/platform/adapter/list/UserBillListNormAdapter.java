/*
 * Inflates item_user_bill_list rows and fills them from UserBillListItemBean: day, week, signed
 * amount, bill type name, and a description built from trade type and notes. Its layout id also
 * serves as the view type under which the wrapping list adapter registers it. Only the first row
 * shows the bill_tv label.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.UserBillListItemBean;

import java.util.List;

public class UserBillListNormAdapter extends BaseRecyclerViewAdapter<UserBillListItemBean, UserBillListNormAdapter.ViewHolder> {

    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call replaces
     * it.
     */
    private ViewHolder viewHolder;
    /**
     * Fixed in the constructor and returned by getLayoutId, which the wrapper uses as the
     * view-type key.
     */
    private final int layoutId;

    public UserBillListNormAdapter(Context mContext, List<UserBillListItemBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_user_bill_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(layoutId, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, UserBillListItemBean bean) {
        if(bean!=null){
        	// Both branches are needed because holders are recycled, so a holder bound at position
        	// 0 can later be rebound elsewhere. GONE is used so the hidden label takes no space.
        	if(position==0){
        		holder.bill_tv.setVisibility(View.VISIBLE);
        	}else{
        		holder.bill_tv.setVisibility(View.GONE);
        	}
        	
        	holder.dayTextView_user_bill_list_adapter.setText(bean.getDay());
        	holder.weekTextView_user_bill_list_adapter.setText(bean.getWeek());
        	// Double.valueOf throws when the amount does not parse, for example on an empty
        	// string. Only positive values gain a plus: "12.5" shows "+12.5", while "0" and "-3"
        	// show unchanged.
        	if(Double.valueOf(bean.getMoney())>0){
        		holder.moneyTextView_user_bill_list_adapter.setText("+"+bean.getMoney());
        	}else{
        		holder.moneyTextView_user_bill_list_adapter.setText(""+bean.getMoney());
        	}
        	holder.billTypeNameTextView_user_bill_list_adapter.setText(bean.getBillTypeName());
        	// Trade type "A" with notes "b" gives "[A] b"; a null part prints as the text null.
        	holder.descTextView_user_bill_list_adapter.setText("["+bean.getTradeTypeName()+"] "+bean.getNotes());
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

   

    public class ViewHolder extends RecyclerView.ViewHolder {
    	
    	private TextView weekTextView_user_bill_list_adapter,dayTextView_user_bill_list_adapter,
    	moneyTextView_user_bill_list_adapter,descTextView_user_bill_list_adapter,billTypeNameTextView_user_bill_list_adapter,bill_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            
            weekTextView_user_bill_list_adapter = (TextView) itemView.findViewById(R.id.weekTextView_user_bill_list_adapter);
            dayTextView_user_bill_list_adapter = (TextView) itemView.findViewById(R.id.dayTextView_user_bill_list_adapter);
            moneyTextView_user_bill_list_adapter = (TextView) itemView.findViewById(R.id.moneyTextView_user_bill_list_adapter);
            descTextView_user_bill_list_adapter = (TextView) itemView.findViewById(R.id.descTextView_user_bill_list_adapter);
            billTypeNameTextView_user_bill_list_adapter = (TextView) itemView.findViewById(R.id.billTypeNameTextView_user_bill_list_adapter);
            bill_tv=(TextView) itemView.findViewById(R.id.bill_tv);
        }
    }
}
