/*
 * Lists provinces by Chinese name and highlights one selected row. `setSelectedPosition` records
 * the index and redraws the whole list. The bind step compares each row's position with that index
 * to choose between the highlight and plain backgrounds.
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
import com.galdefen.platform.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceSelectAdapter extends BaseRecyclerViewAdapter<ProvinceBean, ProvinceSelectAdapter.CitySelectViewHoler> {
    /**
     * Holds the same list object passed to the constructor, not a copy.
     */
    public List<? extends ProvinceBean> list = new ArrayList<>();
    /**
     * Defaults to 0, so the first province shows as selected until `setSelectedPosition` is
     * called.
     */
    private int curposition;
    int oldPositon = 0;

    public ProvinceSelectAdapter(Context mContext, List<? extends ProvinceBean> mList) {
        super(mContext, mList);
        list = mList;
    }

    @Override
    public CitySelectViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CitySelectViewHoler(getItemViewWithDivider1(R.layout.item_city_province, parent, viewType));
    }

    @Override
    public void onBindViewHolder(CitySelectViewHoler holder, int position, ProvinceBean bean) {
        // Both branches set a colour so a recycled row never keeps an old highlight. The values
        // are ARGB ints with full alpha.
        if (curposition == position) {//表示是被选中的。
            //被选中的
            holder.city_province_rl.setBackgroundColor(0xFFFFB400);
        } else {
            //没被选中
            holder.city_province_rl.setBackgroundColor(0xFFFFFFFF);
        }
        holder.city_province_tv.setText(bean.getChineseName());

    }

    @Override
    public void setSelectedPosition(int position) {
        curposition = position;
        // A full refresh is used so that both the previously highlighted row and the new one are
        // redrawn.
        notifyDataSetChanged();
    }


    class CitySelectViewHoler extends RecyclerView.ViewHolder {
        private RelativeLayout city_province_rl;
        private TextView city_province_tv;

        public CitySelectViewHoler(View itemView) {
            super(itemView);
            city_province_rl = (RelativeLayout) itemView.findViewById(R.id.city_province_rl);
            city_province_tv = (TextView) itemView.findViewById(R.id.city_province_tv);
        }
    }
}
