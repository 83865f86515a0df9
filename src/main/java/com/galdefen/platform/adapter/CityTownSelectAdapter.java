/*
 * Lists towns or cities by Chinese name and colours the row at one remembered position. The
 * position is stored by getPosition and read during each bind. Storing it redraws nothing; the new
 * highlight appears only once rows are bound again, for example after the caller notifies the
 * adapter.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.CityBean;

import java.util.List;

public class CityTownSelectAdapter extends BaseRecyclerViewAdapter<CityBean, CityTownSelectAdapter.CityTownSelectViewHoler> {

    private List<? extends CityBean>  mList;
    /**
     * Starts at 0, so the first row is coloured until another position is recorded.
     */
    private int  position=0;

    public CityTownSelectAdapter(Context mContext, List<CityBean> mList) {
        super(mContext, mList);

    }

    @Override
    public CityTownSelectViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityTownSelectViewHoler(getItemViewWithDivider1(R.layout.item_city_ticy, parent, viewType));
    }

    @Override
    public void onBindViewHolder(CityTownSelectViewHoler holder, int position, CityBean bean) {

        // The field holds the selected position and the parameter is the row being bound; they are
        // compared to pick a colour.
        if (this.position==position){

            // An opaque colour here and in the other branch, so every rebind resets any colour
            // left from recycling.
            holder.city_city_tv.setTextColor(0xFFFFB400);
        }else {

            holder.city_city_tv.setTextColor(0xFF4C4C4C);
        }

        holder.city_city_tv.setText(bean.getChineseName());
    }

    /**
     * 记录选中item的位置
     * @param position 选中item的位置
     */
    public void getPosition(int position){
        // Only records the value; rows already on screen keep their colours until they are bound
        // again.
        this.position = position;
    }


    class CityTownSelectViewHoler extends RecyclerView.ViewHolder {

        private RelativeLayout city_city_rl;
        private TextView city_city_tv;

        public CityTownSelectViewHoler(View itemView) {
            super(itemView);
            city_city_rl = (RelativeLayout) itemView.findViewById(R.id.city_city_rl);
            city_city_tv = (TextView) itemView.findViewById(R.id.city_city_tv);

        }
    }
}
