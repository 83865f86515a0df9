/*
 * Fills each row of the user's red packet list with the packet's name, its amount and the date it
 * was obtained. The date comes from the `obtainTime` timestamp through a shared yyyy-MM-dd
 * formatter. The base class supplies the bean for each position.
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
import com.galdefen.platform.bean.RedPacketItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

/**
 * me页面 我的-我的红包
 */

public class RedPacketAdapter extends BaseRecyclerViewAdapter<RedPacketItemBean, RedPacketAdapter.ViewHolder> {

    /**
     * Holds only the most recently created holder. `onBindViewHolder` works on the holder it is
     * given.
     */
    private ViewHolder viewHolder;
    private final int layoutId;
    /**
     * A single formatter built with the pattern yyyy-MM-dd serves every row.
     */
    TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy-MM-dd");

    public RedPacketAdapter(Context mContext, List<RedPacketItemBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_red_packect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, RedPacketItemBean bean) {
        // A null bean leaves the row untouched, so a recycled row keeps the previous packet's
        // values.
        if (bean != null) {
            holder.name_red_packect_tv.setText(bean.getRedbagName());
            holder.money_red_packect_tv.setText(bean.getMoney());
            holder.time_red_packect_tv.setText(dateTime.getStrFormat1ByTimeStample(bean.getObtainTime()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name_red_packect_tv, money_red_packect_tv, time_red_packect_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            name_red_packect_tv = (TextView) itemView.findViewById(R.id.name_red_packect_tv);
            money_red_packect_tv = (TextView) itemView.findViewById(R.id.money_red_packect_tv);
            time_red_packect_tv = (TextView) itemView.findViewById(R.id.time_red_packect_tv);
        }
    }
}
