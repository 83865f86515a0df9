/*
 * Binds one expert subject row: its title, price, order count and a review-state label, plus a
 * selected highlight. Colours and label strings are looked up once in the constructor. getLayoutId
 * exposes the inflated layout so an outer adapter can use it as both view type and registry key.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertSubjectListMyItemBean;

import java.util.List;

/**
 * 专家统计Adpater
 */
public class ExpertIndexSubjectNormAdapter extends BaseRecyclerViewAdapter<ExpertSubjectListMyItemBean, ExpertIndexSubjectNormAdapter.ViewHolder> {

    private final int layoutId;

    public ExpertIndexSubjectNormAdapter(Context mContext, List<ExpertSubjectListMyItemBean> mList) {
        super(mContext, mList);
        // The same id is used for inflation and returned by getLayoutId, which the outer adapter
        // uses as its view type.
        layoutId = R.layout.item_recycler_view_activity_expert_index_subject;
        // Colours and strings are looked up once per adapter instead of on every bind.
        colorReviewing = mContext.getResources().getColor(R.color.yellowText);
        colorResultNo = mContext.getResources().getColor(R.color.red_text);
        colorResultYes = mContext.getResources().getColor(R.color.green_text);
        textReviewing = mContext.getResources().getString(R.string.waite_audit);
        textResultNo = mContext.getResources().getString(R.string.result_no);
        textResultYes = mContext.getResources().getString(R.string.result_yes);
    }

    private int colorReviewing;
    private int colorResultNo;
    private int colorResultYes;
    private String textReviewing;
    private String textResultNo;
    private String textResultYes;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    private ViewHolder holder;

    @Override

    public void onBindViewHolder(ViewHolder holder, int position, ExpertSubjectListMyItemBean bean) {
        if (bean != null) {

            // Prefixing "" turns the count into a string, so setText(CharSequence) is called.
            // setText(int) would treat the number as a string resource id.
            holder.countText.setText("" + bean.getOrderCount());
            holder.moneyText.setText(bean.getPrice() + "");
            holder.titleText.setText(bean.getTitle());
            setStateSubject(bean.isReview(), bean.isReviewResult(), holder.stateText, holder.countLayout);
            // curposition is inherited. Only the row whose position equals it is shown as
            // selected, and all other rows are cleared.
            holder.itemView.setSelected(curposition == position);


        }

    }

    /**
     * There are three states. Not reviewed shows the pending text in yellow. Reviewed but rejected
     * shows the red "no" text. Reviewed and approved shows the green "yes" text. For example,
     * isReview=true with isReviewResult=false gives the red label and a hidden count. INVISIBLE
     * hides the count but keeps its space in the layout.
     */
    private void setStateSubject(boolean isReview, boolean isReviewResult, TextView stateText, LinearLayout countLayout) {

        if (!isReview) {
            stateText.setTextColor(colorReviewing);
            stateText.setText(textReviewing);
            countLayout.setVisibility(View.INVISIBLE);
        } else {
            if (!isReviewResult) {
                stateText.setTextColor(colorResultNo);
                stateText.setText(textResultNo);
                countLayout.setVisibility(View.INVISIBLE);
            } else {
                stateText.setTextColor(colorResultYes);
                stateText.setText(textResultYes);
                countLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Looks up the row's child views once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView titleText;
        private TextView moneyText;
        private TextView countText;
        private TextView stateText;
        private LinearLayout countLayout;
        private LinearLayout view;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_expert_index_subject);
            moneyText = (TextView) itemView.findViewById(R.id.money_text_item_expert_index_subject);
            countText = (TextView) itemView.findViewById(R.id.count_text_item_expert_index_subject);
            stateText = (TextView) itemView.findViewById(R.id.state_text_item_expert_index_subject);
            countLayout = (LinearLayout) itemView.findViewById(R.id.count_layout_item_expert_index_subject);
            view = (LinearLayout) itemView.findViewById(R.id.view_layout_item_expert_index_subject);


        }
    }
}
