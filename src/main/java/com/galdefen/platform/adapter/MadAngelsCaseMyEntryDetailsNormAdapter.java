/*
 * Binds one financing entry per row for the application detail list: logo, name, capital in 万, and
 * invest time formatted by a TimeUtils.DateTime built with the pattern yyyy-MM-dd.
 * MadAngelsCaseMyEntryDetailsAdapter registers it as the delegate for its normal rows, and both
 * share one list object.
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
import com.galdefen.base.image.ImageUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.FinancingListBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class MadAngelsCaseMyEntryDetailsNormAdapter extends BaseRecyclerViewAdapter<FinancingListBean, MadAngelsCaseMyEntryDetailsNormAdapter.ViewHolder> {

    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the most recently created
     * holder.
     */
    private ViewHolder viewHolder;
    /**
     * Created once per adapter and reused for every bind.
     */
    TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy-MM-dd");

    public MadAngelsCaseMyEntryDetailsNormAdapter(Context mContext, List<FinancingListBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_madangelscasemyentrydetails, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, FinancingListBean bean) {
        // Null beans are skipped, leaving a recycled holder's previous content in place.
        if (bean != null) {
            ImageUtil.displayImageView(mContext, bean.getLogo(), holder.head_madangelscase_details_iv);
            holder.name_madangelscase_details_tv.setText(bean.getName());
            // Capital 20 shows as "20万".
            holder.money_madangelscase_details_tv.setText(bean.getCapital() + "万");
            holder.time_madangelscase_details_tv.setText(dateTime.getStrFormat1ByTimeStample(bean.getInvestTime()));
        }
    }

    /**
     * Holds the four views of item_madangelscasemyentrydetails, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView head_madangelscase_details_iv;
        private TextView name_madangelscase_details_tv;
        private TextView money_madangelscase_details_tv;
        private TextView time_madangelscase_details_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            head_madangelscase_details_iv = (ImageView) itemView.findViewById(R.id.head_madangelscase_details_iv);
            name_madangelscase_details_tv = (TextView) itemView.findViewById(R.id.name_madangelscase_details_tv);
            money_madangelscase_details_tv = (TextView) itemView.findViewById(R.id.money_madangelscase_details_tv);
            time_madangelscase_details_tv = (TextView) itemView.findViewById(R.id.time_madangelscase_details_tv);

        }
    }
}
