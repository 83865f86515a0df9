/*
 * Creates and binds investment-case rows: logo, case name, description, and a stage/capital badge.
 * The layout to inflate comes from the owning adapter, so onCreateViewHolder inflates whatever id
 * that adapter registers. onBindViewHolder copies bean fields straight into the views found in
 * ViewHolder.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.base.widget.TextViewYellowBorder;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestorCaseListMyItemBean;

import java.util.List;

public class InvestCaseListNormalAdapter extends BaseRecyclerViewAdapter<InvestorCaseListMyItemBean, InvestCaseListNormalAdapter.ViewHolder> {
    /**
     * SEPRIT separates the financing stage from the capital, and UNIT is appended after the
     * capital. For example, stage "A" and capital 500 give "A/500万".
     */
    public static final String SEPRIT = "/";
    public static final String UNIT = "万";
    private ViewHolder holder;
    /**
     * Set only in the constructor, from the owner's layout value.
     */
    private int layoutId;

    public InvestCaseListNormalAdapter(Context mContext,List<? extends InvestorCaseListMyItemBean> mList, int layoutId) {
        super(mContext,mList);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, InvestorCaseListMyItemBean bean) {
        // There is no null check, so a null bean throws here. Every item in the list must be
        // non-null.
        displayImageView(bean.getLogo(), holder.logoImage);
        holder.titleText.setText(bean.getCaseName());
        holder.contentText.setText(bean.getDesc());
        // String concatenation writes a null stage name or capital as the text "null".
        String stateStr = bean.getFinancingStageName() + SEPRIT + bean.getCapital() + UNIT;
        holder.stateText.setText(stateStr);
    }

    /**
     * Looks up the four case-row views by id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView logoImage;
        private TextView titleText;
        private TextView contentText;
        private TextViewYellowBorder stateText;


        public ViewHolder(View itemView) {
            super(itemView);
            logoImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_fragment_list_case);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_list_case);
            contentText = (TextView) itemView.findViewById(R.id.content_text_item_recycler_fragment_list_case);
            stateText = (TextViewYellowBorder) itemView.findViewById(R.id.state_text_yellow_view_item_recycler_fragment_list_case);
        }
    }


}
