/*
 * Binds one financing-history row: a date formatted as yyyy-MM-dd, the stage name, the amount with
 * a currency prefix and unit suffix, and the organisations joined by " | ". The layout id comes
 * from the caller so it matches the id the outer adapter registers.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

/**
 * 项目详情融资历史
 */

public class HistoryFinanceNormAdapter  extends BaseRecyclerViewAdapter<ProjectGetResponse.ProjectFinancingHistoriesBean, HistoryFinanceNormAdapter.ViewHolder> {


    public HistoryFinanceNormAdapter(Context mContext, List<ProjectGetResponse.ProjectFinancingHistoriesBean> mList, int layoutId) {
        super(mContext, mList);
        // The caller chooses the layout, and the ViewHolder expects that layout to contain the
        // history view ids.
        this.layoutId = layoutId;
    }

    private int layoutId;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    private ViewHolder holder;

    @Override

    public void onBindViewHolder(ViewHolder holder, int position, ProjectGetResponse.ProjectFinancingHistoriesBean bean) {
        if (bean != null) {
            // A new formatter is built on each bind. It turns the bean's timestamp into a date
            // string using this pattern.
            TimeUtils.DateTime  dataTime=new TimeUtils.DateTime("yyyy-MM-dd");
            holder.time_history_finan_tv.setText(dataTime.getStrFormat1ByTimeStample(bean.getTime()));
            holder.zhanlue_history_finan_tv.setText(bean.getStageName());
            // For example, money 500 is shown as "$500万".
            holder.money_history_finan_tv.setText("$"+bean.getMoney()+"万");
            String shortName="";
            // Short names are joined, with no separator before the first one. Organisations A, B
            // and C give "A | B | C". An empty list leaves the text empty. getOrgs() must not be
            // null.
            for(int i=0;i<bean.getOrgs().size();i++){
                if(i==0){
                    shortName=bean.getOrgs().get(i).getShortName();
                }else{
                    shortName=shortName+" | "+bean.getOrgs().get(i).getShortName();
                }
            }
            holder.orgs_history_finan_tv.setText(shortName);

        }

    }


    /**
     * Finds the row's views once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView time_history_finan_tv;
        private TextView zhanlue_history_finan_tv;
        private TextView money_history_finan_tv;
        private TextView orgs_history_finan_tv;
        private ImageView edit_history_finan_im;

        public ViewHolder(View itemView) {
            super(itemView);

            time_history_finan_tv = (TextView) itemView.findViewById(R.id.time_history_finan_tv);
            zhanlue_history_finan_tv = (TextView) itemView.findViewById(R.id.zhanlue_history_finan_tv);
            money_history_finan_tv = (TextView) itemView.findViewById(R.id.money_history_finan_tv);
            orgs_history_finan_tv = (TextView) itemView.findViewById(R.id.orgs_history_finan_tv);
            edit_history_finan_im = (ImageView) itemView.findViewById(R.id.edit_history_finan_im);

        }
    }
}
