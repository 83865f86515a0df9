/*
 * Creates and binds incubator rows. Each row shows a logo, name, synopsis, free and financing
 * badges, and one text line of branch cities. onCreateViewHolder inflates the fixed layout and
 * looks up the child views once in ViewHolder. onBindViewHolder fills them from a bean and
 * rebuilds the area container each time. getLayoutId exposes the same layout id that
 * IncubatorListAdapter uses as the view-type key.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.ImageViewLine;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.base.widget.TextViewYellowBorder;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.IncubatorListItemBean;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class IncubatorListNormalAdapter extends BaseRecyclerViewAdapter<IncubatorListItemBean,IncubatorListNormalAdapter.ViewHolder> {
    /**
     * Set once in the constructor. It is used both for inflation and as the registration key, so
     * the two always agree.
     */
    private final int layoutId;
    private ViewHolder holder;


    public IncubatorListNormalAdapter(Context mContext, List<IncubatorListItemBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_recycler_view_fragment_list_incubator;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        // Only the most recently created holder is kept. Binding uses the holder passed in by the
        // recycler, not this field.
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, IncubatorListItemBean bean) {
        // A null bean leaves the recycled row exactly as it was last bound.
        if(bean!=null) {
            displayImageView(bean.getLogo(),holder.headImage);
            holder.contentText.setText(bean.getSynopsis());
            holder.titleText.setText(bean.getName());
            // Both badges are set to VISIBLE or GONE on every bind, so a recycled row never keeps
            // a badge from an earlier item.
            holder.isFreeText.setVisibility(bean.getIsFree() ? View.VISIBLE : View.GONE);
            holder.isFinancingText.setVisibility(bean.getIsFinancing() ? View.VISIBLE : View.GONE);
            // Clearing first is needed because recycled rows still hold their previous area view.
            // Without it, each rebind would add one more line.
            holder.areaLayout.removeAllViews();
            // City names of all branches, joined with "|"
            HashSet<IncubatorListItemBean.IncubatorBranchesBean> incubatorBranchesBeans = new HashSet<IncubatorListItemBean.IncubatorBranchesBean>(bean.getIncubatorBranches());
            // The set built above drops branches that are equal under IncubatorBranchesBean's
            // equals and hashCode. Its iterator follows hash order, not list order. A null branch
            // list makes the HashSet constructor throw NullPointerException.
            Iterator<IncubatorListItemBean.IncubatorBranchesBean> iterator = incubatorBranchesBeans.iterator();
            StringBuffer incubatorStr = new StringBuffer();
            // The first city is written without a separator, and each later city is prefixed by
            // "|". Two branches give "X|Y"; one gives "X"; none gives an empty string, and an
            // empty TextView is still added.
            if(iterator.hasNext()){
                incubatorStr.append(iterator.next().getCityName());
            }
            while(iterator.hasNext()){
                incubatorStr.append("|");
                incubatorStr.append(iterator.next().getCityName());
            }
            holder.areaLayout.addView(initArea(incubatorStr));
        }
    }



    /**
     * Builds a divider 1 px wide and as tall as its LinearLayout parent. The small horizontal
     * margin is applied on both sides. The params are read back and set again so the margins are
     * stored on the view.
     */
    private ImageViewLine initLine() {
        ImageViewLine imageView = new ImageViewLine(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.item_horizontal_margin_small), 0, mContext.getResources().getDimensionPixelSize(R.dimen.item_horizontal_margin_small),  0);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    /**
     * Builds the single text view that holds the joined city string. It uses gray text and a small
     * left padding, is limited to one line, and cuts overflow with an ellipsis at the end.
     */
    private TextView initArea(CharSequence text){
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(mContext.getResources().getColor(R.color.grayText));
        tv.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.textSize_item_recycler_large));
        // This later call replaces the dimension-based size set just before it, so the text ends
        // up at 14 sp.
        tv.setTextSize(14);
        tv.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.item_horizontal_margin_small),0,0,0);
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Holds child views looked up once by id when the row is inflated, so binding does not search
     * the tree again. isRecruitingText is looked up but never set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView headImage;
        private TextView titleText;
        private TextViewYellowBorder isFreeText;
        private TextViewYellowBorder isFinancingText;
        private TextViewYellowBorder isRecruitingText;
        private LinearLayout areaLayout;
        private TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_fragment_list_incubator);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_list_incubator);
            isFreeText = (TextViewYellowBorder) itemView.findViewById(R.id.isFree_text_yellow_view_item_recycler_fragment_list_incubator);
            isFinancingText = (TextViewYellowBorder) itemView.findViewById(R.id.isFinancing_text_yellow_view_item_recycler_fragment_list_incubator);
            isRecruitingText = (TextViewYellowBorder) itemView.findViewById(R.id.isRecruiting_text_yellow_view_item_recycler_fragment_list_incubator);
            areaLayout = (LinearLayout) itemView.findViewById(R.id.area_layout_item_recycler_fragment_list_incubator);
            contentText = (TextView) itemView.findViewById(R.id.content_text_item_recycler_fragment_list_incubator);
        }
    }


}
