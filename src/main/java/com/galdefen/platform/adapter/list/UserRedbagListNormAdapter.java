/*
 * Renders UserRedbagItemBean rows into the same item_user_bill_list layout and view ids as the
 * bill list, with the same first-row label and signed amount. Its layout id is the view type the
 * wrapper registers it under. A static helper turns a day-of-month string into a weekday label for
 * the current month.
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
import com.galdefen.platform.bean.UserRedbagItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserRedbagListNormAdapter extends BaseRecyclerViewAdapter<UserRedbagItemBean, UserRedbagListNormAdapter.ViewHolder> {

    /**
     * Replaced by each onCreateViewHolder call, so it refers only to the newest holder.
     */
    private ViewHolder viewHolder;
    TimeUtils.DateTime dateTime = new TimeUtils.DateTime("MM-dd");
    TimeUtils.DateTime dateTime_week = new TimeUtils.DateTime("dd");
    private final int layoutId;
    
    public UserRedbagListNormAdapter(Context mContext, List<UserRedbagItemBean> mList) {
        super(mContext, mList);
        // Uses the same layout resource as UserBillListNormAdapter, so both return the same id
        // from getLayoutId.
        layoutId = R.layout.item_user_bill_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Expects a non-null bean, since every field read dereferences it without a check. The
     * position-0 label toggle sets both states because holders are recycled.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, UserRedbagItemBean bean) {
    		if(position==0){
        		holder.bill_tv.setVisibility(View.VISIBLE);
        	}else{
        		holder.bill_tv.setVisibility(View.GONE);
        	}
    		
        	holder.dayTextView_user_bill_list_adapter.setText(bean.getDay());
        	holder.weekTextView_user_bill_list_adapter.setText(bean.getWeek());
        	// Amounts above zero get a "+" prefix; zero and negative amounts show the value as
        	// given. For example, 8 shows "+8".
        	if(Double.valueOf(bean.getMoney())>0){
        		holder.moneyTextView_user_bill_list_adapter.setText("+"+bean.getMoney());
        	}else{
        		holder.moneyTextView_user_bill_list_adapter.setText(bean.getMoney());
        	}
        	holder.billTypeNameTextView_user_bill_list_adapter.setText(bean.getBillTypeName());
        	// The description reads "[trade type] notes"; for example, "A" and "b" give "[A] b".
        	holder.descTextView_user_bill_list_adapter.setText("["+bean.getTradeTypeName()+"] "+bean.getNotes());
        
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

   

    public class ViewHolder extends RecyclerView.ViewHolder {
    	
    	private TextView weekTextView_user_bill_list_adapter,dayTextView_user_bill_list_adapter,
    	moneyTextView_user_bill_list_adapter,descTextView_user_bill_list_adapter,
    	billTypeNameTextView_user_bill_list_adapter,bill_tv;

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
    
    // Returns the weekday name for the given day of the current month
    public static String getWeekOfDate(String data) {
        // Starts from today, so year and month are the current ones. setDate replaces only the day
        // of month, and days past the month's end roll forward: 31 in a 30-day month becomes the
        // 1st of the next month.
        Date date=new Date();
        // parseInt throws NumberFormatException for null or non-numeric input such as "5th".
        date.setDate(Integer.parseInt(data));
        // The labels are ordered Sunday first to match the index computed below.
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives indexes 0 to 6.
        // A Wednesday gives 4 - 1 = 3, which selects the fourth label.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekOfDays[w];
    }

}
