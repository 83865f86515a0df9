/*
 * Binds IncubatorListApplyedItemBean entries: logo, name, a status badge, the formatted apply time
 * and a city-and-address line. One DateTime formatter is made in the constructor and reused by
 * every bind. setStateLevelText maps the two review flags to a label and background color.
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
import com.galdefen.platform.R;
import com.galdefen.platform.bean.IncubatorListApplyedItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class IncubatorApplyedListNormalAdapter extends BaseRecyclerViewAdapter<IncubatorListApplyedItemBean, IncubatorApplyedListNormalAdapter.ViewHolder> {

    private final int layoutId;
    private ViewHolder holder;
    /**
     * Created once with the pattern yyyy-MM-dd, so binding does not build a new formatter for each
     * row.
     */
    private TimeUtils.DateTime dateTime;

    public IncubatorApplyedListNormalAdapter(Context mContext, List mList) {
        super(mContext, mList);
        layoutId = R.layout.item_recycler_view_fragment_list_incubator_applyed;
        dateTime = new TimeUtils.DateTime("yyyy-MM-dd");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, IncubatorListApplyedItemBean bean) {
        // A null bean leaves the recycled holder showing the previous item's values.
        if (bean != null) {
            displayImageView(bean.getLogo(), holder.headImage);
            holder.nameText.setText(bean.getName()); //项目名
            setStateLevelText(holder.stateText, bean.isReview(),bean.isReviewResult());
            holder.timeText.setText(dateTime.getStrFormat1ByTimeStample(bean.getApplyTime()));
            // A null city or address becomes "" before joining with "•"; for city "X" and a null
            // address the line reads "X•", and both null gives just "•".
            holder.cityText.setText((bean.getBranchCityName() == null ? "" : bean.getBranchCityName()) + "•" + (bean.getBranchAddress() == null ? "" : bean.getBranchAddress()) + "");
        }
    }

    /**
     * Two flags are checked in order and the first false wins: not reviewed gives 审核中 (under
     * review) on yellow, reviewed but failed gives 未通过 (not passed) on red, otherwise 已发布
     * (published) on green. With review=false the result is 审核中 whatever reviewResult is.
     */
    private void setStateLevelText(TextView stateLevelText, boolean review,boolean reviewResult) {
        if (!review) {
            stateLevelText.setText("审核中");
            stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_yellow_text));
        } else if (!reviewResult) {
            stateLevelText.setText("未通过");
            stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_red));
        } else {
            stateLevelText.setText("已发布");
            stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_green));
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView headImage;
        private TextView nameText;
        private TextView stateText;
        private TextView timeText;
        private TextView cityText;

        /**
         * nameText is found under this layout's title_text id; each lookup runs once per inflated
         * row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_fragment_list_incubator_applyed);
            nameText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_list_incubator_applyed);
            stateText = (TextView) itemView.findViewById(R.id.state_text_item_recycler_fragment_list_incubator_applyed);
            timeText = (TextView) itemView.findViewById(R.id.time_text_item_recycler_fragment_list_incubator_applyed);
            cityText = (TextView) itemView.findViewById(R.id.city_text_item_recycler_fragment_list_incubator_applyed);
        }
    }
}
