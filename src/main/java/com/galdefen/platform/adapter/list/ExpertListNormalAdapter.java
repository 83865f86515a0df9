/*
 * Binds expert entries into a row with an avatar, topic, city, order count and a details strip.
 * For the strip, onBindViewHolder empties areaLayout, joins name, company and each slash-separated
 * title part with "|", and adds one TextView from initArea holding the whole string. initLine
 * builds a thin vertical divider view for a LinearLayout.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.ImageViewLine;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertListItemBean;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class ExpertListNormalAdapter extends BaseRecyclerViewAdapter<ExpertListItemBean, ExpertListNormalAdapter.ViewHolder> {

    private final int layoutId;
    private ViewHolder holder;

    public ExpertListNormalAdapter(Context mContext, List<ExpertListItemBean> mList) {
        super(mContext, mList);
         layoutId = R.layout.item_recycler_view_fragment_list_expert;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ExpertListItemBean bean) {
        displayImageView(bean.getAvatar(), holder.headImage);
        holder.topicText.setText(bean.getSubjectTitle());
        // Clearing first matters because holders are recycled; without it each bind would add
        // another label next to the previous item's.
        holder.areaLayout.removeAllViews();
        final int maxLen = 5;
        StringBuffer str = new StringBuffer();
        String lineStr = "|";
        // Each piece is passed through StringUtil.subString with maxLen 5 before it is appended.
        str.append(StringUtil.subString(bean.getName(), maxLen));
        str.append(lineStr);
        str.append(StringUtil.subString(bean.getCompany(), maxLen));
        // getTitle must be non-null here. split drops trailing empty strings, so "A/B/" gives
        // ["A","B"] and the text becomes name|company|A|B, while "" yields one empty piece that is
        // still preceded by a separator.
        String[] titles2 = bean.getTitle().split("/");
        for (int i = 0; i < titles2.length; i++) {
            str.append(lineStr);
            str.append(StringUtil.subString(titles2[i], maxLen));
        }
        holder.areaLayout.addView(initArea(str));
        holder.cityNameText.setText(bean.getCityName());
        holder.orderText.setText(bean.getOrderCount());
    }

    private ImageViewLine initLine() {
        ImageViewLine imageView = new ImageViewLine(mContext);
        // Width is a literal 1 pixel and height fills the parent; the params are read back only to
        // add the small horizontal margin on both sides.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.item_horizontal_margin_small), 0, mContext.getResources().getDimensionPixelSize(R.dimen.item_horizontal_margin_small), 0);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    private TextView initArea(CharSequence text) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(mContext.getResources().getColor(R.color.grayText));
        // getDimensionPixelSize already returns pixels, so the size is applied as COMPLEX_UNIT_PX;
        // an sp or dp unit would scale it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.textSize_item_recycler_large));
        // Single line with an end ellipsis keeps a long joined string to one row, cut off at the
        // right.
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine(true);
        tv.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.item_horizontal_margin_small), 0, 0, 0);
        tv.setText(text);
        return tv;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView headImage;
        private TextView topicText;
        private LinearLayout areaLayout;
        private TextView cityNameText;
        private TextView orderText;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_frament_list_expert);
            topicText = (TextView) itemView.findViewById(R.id.topic_text_item_recycler_fragment_list_expert);
            areaLayout = (LinearLayout) itemView.findViewById(R.id.area_layout_item_recycler_fragment_list_expert);
            cityNameText = (TextView) itemView.findViewById(R.id.cityName_text_item_recycler_fragment_list_expert);
            orderText = (TextView) itemView.findViewById(R.id.order_text_item_recycler_fragment_list_expert);
        }
    }
}
