/*
 * Binds one row of the service list: order count, price, title and a review-status label. The
 * label's colour and text, and whether the count area shows, depend on two booleans of the bean.
 * Colours and strings are resolved once in the constructor and reused on every bind. The row's
 * selected state comes from comparing the position with the base class's curposition; the wrapping
 * list adapter forwards setSelectedPosition calls to this delegate.
 */
package com.galdefen.platform.adapter.list;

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
 * Description: 服务列表的普通适配器
 *
 */

public class MsgListServeNormAdapter extends BaseRecyclerViewAdapter<ExpertSubjectListMyItemBean, MsgListServeNormAdapter.ViewHolder> {

    /**
     * Keeps only the most recently created holder; binding uses the holder passed in, not this
     * field.
     */
    private ViewHolder holder;
    /**
     * Serves both as the inflated layout and as the view-type key the wrapping adapter registers
     * this delegate under.
     */
    private final int layoutId = R.layout.item_recycler_view_activity_expert_index_subject;

    private int colorReviewing;                     //审核中颜色
    private int colorResultNo;                      //审核未通过颜色
    private int colorResultYes;                     //审核已通过颜色

    private String textReviewing;                     //审核中文字
    private String textResultNo;                      //审核未通过文字
    private String textResultYes;                     //审核已通过文字


    /**
     * Reads the three colours and three labels from resources up front, so setStateSubject only
     * assigns cached values.
     */
    public MsgListServeNormAdapter(Context mContext, List<ExpertSubjectListMyItemBean> mList) {
        super(mContext, mList);
        colorReviewing = mContext.getResources().getColor(R.color.yellowText);
        colorResultNo = mContext.getResources().getColor(R.color.red_text);
        colorResultYes = mContext.getResources().getColor(R.color.green_text);

        textReviewing = mContext.getResources().getString(R.string.waite_audit);
        textResultNo = mContext.getResources().getString(R.string.result_no);
        textResultYes = mContext.getResources().getString(R.string.result_yes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ExpertSubjectListMyItemBean bean) {
        // A null bean leaves the holder's views as they were.
        if (bean != null) {
            //订单数
            holder.countText.setText("" + bean.getOrderCount());
            //金额
            holder.moneyText.setText("" + bean.getPrice());
            //服务标题
            holder.titleText.setText(bean.getTitle());
            //加载主题状态
            setStateSubject(bean.isReview(), bean.isReviewResult(), holder.stateText, holder.countLayout);

            // Only the row whose position equals curposition is marked selected. Every other bound
            // row is explicitly cleared, so recycled views do not keep a stale highlight.
            holder.itemView.setSelected(curposition == position);
        }

    }

    /**
     * 方法描述：加载主题状态，区分不同样式
     *
     * @param review
     * @param reviewResult
     * @param stateText
     * @param countLayout
     */
    private void setStateSubject(boolean review, boolean reviewResult, TextView stateText, LinearLayout countLayout) {
        // There are three outcomes. If review is false, the pending label shows in yellow with the
        // count area hidden. If review is true and reviewResult is false, the rejected label shows
        // in red, count hidden. If both are true, the approved label shows in green with the count
        // visible. reviewResult is ignored while review is false. INVISIBLE keeps the count area's
        // space, so the row layout does not shift between states.
        if (!review) {
            stateText.setTextColor(colorReviewing);
            stateText.setText(textReviewing);
            countLayout.setVisibility(View.INVISIBLE);
        } else {
            if (!reviewResult) {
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


    /**
     * Returns the same id used for inflation, which the wrapping adapter uses as this delegate's
     * view type.
     */
    @Override
    public int getLayoutId() {
        return layoutId;
    }


    /**
     * Looks up the row's views once, so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //标题
        private TextView titleText;
        //金额
        private TextView moneyText;
        //订单数
        private TextView countText;
        //审核状态
        private TextView stateText;
        //订单布局
        private LinearLayout countLayout;
        //背景颜色区域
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
