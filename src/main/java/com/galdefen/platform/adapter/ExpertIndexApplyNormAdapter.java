/*
 * Binds expert order rows for the seller side: title, price, status name coloured by status
 * number, and a creation timestamp converted to display text. It inflates the layout id given to
 * its constructor itself instead of using a base helper. Each timestamp conversion is logged.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertSubjectOrderListSellerItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class ExpertIndexApplyNormAdapter extends BaseRecyclerViewAdapter<ExpertSubjectOrderListSellerItemBean,ExpertIndexApplyNormAdapter.ViewHolder > {

    private int layoutId;
    private ViewHolder holder;

    public ExpertIndexApplyNormAdapter(Context mContext, List<ExpertSubjectOrderListSellerItemBean> mList, int layoutId) {
        super(mContext, mList);
        this.layoutId=layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent still supplies the layout params.
        LayoutInflater inflater= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(layoutId,parent,false);
        // The field keeps only the most recently created holder; binding uses the holder passed
        // in.
        holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ExpertSubjectOrderListSellerItemBean bean) {
        holder.titleText.setText(bean.getTitle());
        // The price goes to the view with no prefix or formatting added here.
        holder.moneyText.setText(bean.getPrice());
        holder.applyWaiteText.setText(bean.getStatusName());
        // A status number of 1 draws the status text in red_text; every other number draws it in
        // yellowText.
        if (bean.getStatusNumber()==1){
            holder.applyWaiteText.setTextColor(mContext.getResources().getColor(R.color.red_text));
        }else {
            holder.applyWaiteText.setTextColor(mContext.getResources().getColor(R.color.yellowText));
        }
         // A new DateTime helper is built on each bind. The log line records both the raw
         // timestamp and the converted text, so a wrong conversion can be traced.
         TimeUtils.DateTime timeUtils=new TimeUtils.DateTime();
        String timeShow = timeUtils.getStrFormat1ByTimeStample(bean.getCreateTime());
        Log.i("TAG", "ExpertIndexApplyNormAdapter.onBindViewHolder: 获取时间戳：" + bean.getCreateTime() + ", 转成时间：" + timeShow);
        holder.timeText.setText(timeShow);
    }


    public  class ViewHolder extends RecyclerView.ViewHolder{
                private TextView titleText;
                private TextView timeText;
                private TextView moneyText;
                private TextView applyWaiteText;
        public ViewHolder(View itemView) {
            super(itemView);
            titleText=(TextView)itemView.findViewById(R.id.title_text_item_expert_index_apply);
            timeText=(TextView)itemView.findViewById(R.id.time_text_item_expert_index_apply);
            moneyText=(TextView)itemView.findViewById(R.id.money_text_item_expert_index_apply);
            applyWaiteText=(TextView)itemView.findViewById(R.id.apply_waite_text_item_expert_index_apply);
        }
    }
}
