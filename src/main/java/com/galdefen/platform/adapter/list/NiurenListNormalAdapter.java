/*
 * Binds one row of the expert list: avatar, topic, city, order count and a one-line summary. The
 * summary is built from the name, the company and each slash-separated part of the title. Each
 * piece is passed through StringUtil.subString with a limit of 5, and the pieces are joined with
 * "|". On every bind the summary is rebuilt as a fresh TextView and placed in areaLayout after
 * that layout is emptied.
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
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.NiurenListItemBean;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

/**
 * Description: 牛人列表的普通适配器
 *
 */

public class NiurenListNormalAdapter extends BaseRecyclerViewAdapter<NiurenListItemBean,NiurenListNormalAdapter.ViewHolder> {

    /**
     * Keeps only the last holder created; binding uses its parameter instead.
     */
    private ViewHolder holder;
    private final int layoutId = R.layout.item_recycler_view_fragment_list_expert;

    /**
     * Accepts a list of any NiurenListItemBean subtype, so the wrapping adapter can pass its list
     * directly.
     */
    public NiurenListNormalAdapter(Context mContext, List<? extends NiurenListItemBean> mList) {
        super(mContext, mList );
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }


    /**
     * The bean is dereferenced without a null check. getTitle must not return null, because split
     * is called on its result.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, NiurenListItemBean bean) {
        // 根据地址，在网络中获取图片，并实例化imageView
        displayImageView(bean.getAvatar(), holder.headImage);

        //主题名称
        holder.topicText.setText(bean.getSubjectTitle());

        //签名列表
        holder.areaLayout.removeAllViews();
        // Limit passed to StringUtil.subString for every segment of the summary.
        int maxLen = 5;
        StringBuffer text = new StringBuffer();
        String strLine="|";

        //人名
        text.append(StringUtil.subString(bean.getName(), maxLen));
        //公司名称
        text.append(strLine);
        text.append(StringUtil.subString(bean.getCompany(), maxLen));
        //职务名称       含有“ / ”
        String[] title = bean.getTitle().split("/");

        // Adds one separator per title part: name "A", company "B" and title "C/D" give "A|B|C|D"
        // before shortening. A title without "/" adds one part. String.split drops trailing empty
        // parts, but an inner "//" yields an empty part and so "||".
        for (int i = 0; i < title.length; i++) {
            text.append(strLine);
            text.append(StringUtil.subString(title[i], maxLen));
        }

        // areaLayout was cleared just above, so a recycled holder ends up with exactly this one
        // child.
        holder.areaLayout.addView(initArea(text));

        //城市名称
        holder.cityNameText.setText(bean.getCityName());
        //点播量
        holder.orderText.setText(bean.getOrderCount());
    }

    /**
     * 描述：初始化文字显示区域
     *
     * @param charSequence
     */
    private TextView initArea(CharSequence charSequence) {

        // Creates a single-line TextView that wraps its content and is cut with an ellipsis at the
        // end. It has gray text, a pixel text size from resources and left padding only.
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(mContext.getResources().getColor(R.color.grayText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.textSize_item_recycler_large));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.item_horizontal_margin_small), 0, 0, 0);
        textView.setText(charSequence);

        return textView;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        //头像
        private RoundedImageView headImage;
        //主题
        private TextView topicText;
        //签名区域
        private LinearLayout areaLayout;
        //城市名称
        private TextView cityNameText;
        //点播量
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
