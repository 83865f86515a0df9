/*
 * Inflates and binds article rows. onCreateViewHolder inflates one fixed layout and the ViewHolder
 * looks up its image and text views once. onBindViewHolder then copies a bean's logo, avatar,
 * title, category, formatted update time, name and collect count into them. getLayoutId exposes
 * the same layout id, which ArticleListAdapter uses both as delegate key and view type.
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
import com.galdefen.platform.bean.ArticleListItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class ArticleListNormalAdapter extends BaseRecyclerViewAdapter<ArticleListItemBean, ArticleListNormalAdapter.ViewHolder> {

    private final int layoutId;
    private ViewHolder holder;

    public ArticleListNormalAdapter(Context mContext, List<ArticleListItemBean> mList) {
        super(mContext, mList);
         layoutId = R.layout.item_recycler_view_fragment_list_article;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the RecyclerView adds the view itself, while the parent still
        // supplies layout params for the root.
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ArticleListItemBean bean) {
        // Images go through the base class's displayImageView and text fields are set directly.
        // All seven views are rewritten on each bind, so a recycled holder keeps nothing from its
        // previous item.
        displayImageView(bean.getLogo(), holder.logoImage);

        displayImageView(bean.getAvatar(), holder.avatorImage);
        holder.titleText.setText(bean.getTitle());
        holder.categoryNameText.setText(bean.getCategoryName());
        // A new DateTime with the yyyy-MM-dd pattern is built on each bind and turns the bean's
        // update time into the displayed string.
        TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy-MM-dd");
        String time = dateTime.getStrFormat1ByTimeStample(bean.getUpdateTime());
        holder.updateTimeText.setText(time);
        holder.nameText.setText(bean.getName());
        holder.collectCountText.setText(bean.getCollectCount());
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView logoImage;
        private RoundedImageView avatorImage;
        private TextView titleText;
        private TextView categoryNameText;
        private TextView updateTimeText;
        private TextView nameText;
        private TextView collectCountText;
        /**
         * findViewById runs once per inflated row, so later binds reuse these references instead
         * of searching the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            logoImage = (RoundedImageView) itemView.findViewById(R.id.logo_image_item_recycler_fragment_list_article);
            avatorImage = (RoundedImageView) itemView.findViewById(R.id.avatar_image_item_recycler_fragment_list_article);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_list_article);
            categoryNameText = (TextView) itemView.findViewById(R.id.categoryName_text_item_recycler_fragment_list_article);
            updateTimeText  = (TextView) itemView.findViewById(R.id.updateTime_text_item_recycler_fragment_list_article);
            nameText = (TextView) itemView.findViewById(R.id.name_text_item_recycler_fragment_list_article);
            collectCountText = (TextView) itemView.findViewById(R.id.collectCount_text_item_recycler_fragment_list_article);
        }
    }
}
