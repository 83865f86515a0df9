/*
 * Lists cities by Chinese name and highlights the one at a single selected position. The selection
 * is set through setSelectedPosition, which redraws the list. Each bind colours the row's text by
 * comparing the row position with the stored selection.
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

public class CitySelectAdapter extends BaseRecyclerViewAdapter<CityBean, CitySelectAdapter.CityTownSelectViewHoler> {

    private List<? extends CityBean>  mList;
    /**
     * Defaults to 0, so the first row is highlighted before any selection is made.
     */
    private int curposition;

    public CitySelectAdapter(Context mContext, List<? extends CityBean> mList) {
        super(mContext, mList);

    }

    @Override
    public CityTownSelectViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityTownSelectViewHoler(getItemViewWithDivider1(R.layout.item_city_ticy, parent, viewType));
    }

    @Override
    public void onBindViewHolder(CityTownSelectViewHoler holder, int position, CityBean bean) {

        // Both colours are opaque ARGB values; every bind sets one of them, so a recycled row
        // never keeps an old highlight.
        if (curposition == position) {
            holder.city_city_tv.setTextColor(0xFFFFB400);
        } else {
            holder.city_city_tv.setTextColor(0xFF4C4C4C);
        }

        holder.city_city_tv.setText(bean.getChineseName());
    }

    /**
     * Stores the new selection and rebinds every row, so the old and the new highlighted rows are
     * both redrawn in one call.
     */
    @Override
    public void setSelectedPosition(int position) {
        curposition = position;
        notifyDataSetChanged();
    }


    class CityTownSelectViewHoler extends RecyclerView.ViewHolder {

        private RelativeLayout city_city_rl;
        private TextView city_city_tv;

        public CityTownSelectViewHoler(View itemView) {
            super(itemView);
            city_city_rl = itemView.findViewById(R.id.city_city_rl);
            city_city_tv = itemView.findViewById(R.id.city_city_tv);

        }
    }
}
