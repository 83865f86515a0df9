/*
 * Binds one row of a collected-investors list. onCreateViewHolder inflates the row layout into a
 * ViewHolder that looks up its child views once. onBindViewHolder then fills those views from a
 * MyCollectsInvestItemBean: logo, name, city, two labelled counts, a line of joined financing
 * stage names and a line of joined industry category names. A row is marked selected when its
 * position equals the base class's curposition. addViewShow is a separate helper that appends a
 * styled text chip to a given LinearLayout.
 */
package com.galdefen.platform.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyCollectsInvestItemBean;
import com.galdefen.platform.bean.MyCollectsInvestItemCategoriesBean;
import com.galdefen.platform.bean.MyCollectsInvestItemStagesBean;

import java.util.List;

public class MyCollectsInvestNormAdapter extends BaseRecyclerViewAdapter<MyCollectsInvestItemBean, MyCollectsInvestNormAdapter.ViewHolder> {

    /**
     * onCreateViewHolder inflates this id and getLayoutId returns it, so the two always agree.
     */
    private final int layoutId = R.layout.item_recycler_view_fragment_list_collects_invest;

    /**
     * Each onCreateViewHolder call overwrites this, so it refers only to the most recently created
     * holder, not to any particular row.
     */
    private ViewHolder viewHolder;

    public MyCollectsInvestNormAdapter(Context mContext, List<? extends MyCollectsInvestItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MyCollectsInvestItemBean myCollectsInvestItemBean) {
        //头像
        displayImageView(myCollectsInvestItemBean.getLogo(), holder.invest_head_im);
        //名称
        holder.invest_name_tv.setText(myCollectsInvestItemBean.getFullName());
        //城市
        holder.invest_city_tv.setText(myCollectsInvestItemBean.getCityName());
        //入驻人数
        holder.invest_bottom_content_tv.setText("入驻投资人:" + myCollectsInvestItemBean.getInvestorCount());
        //案例数
        holder.invest_bottom_anli_tv.setText("投资案例:" + myCollectsInvestItemBean.getCaseCount());
        //标签轮询
        List<MyCollectsInvestItemCategoriesBean> itemCategoriesBean = myCollectsInvestItemBean.getIndustryCategories();
        List<MyCollectsInvestItemStagesBean> itemStagesBean = myCollectsInvestItemBean.getFinancingStages();
        String stage = "";
        String industry_tv = "";
        // Joins stage names with "•" and no leading separator. Stages A, B, C give "A•B•C", one
        // stage gives just its name, and an empty list leaves the line empty.
        for (int i = 0; i < itemStagesBean.size(); i++) {
            if (i == 0) {
                stage = itemStagesBean.get(i).getStageName();
            } else {
                stage = stage + "•" + itemStagesBean.get(i).getStageName();
            }
        }
        holder.ll_centenr.setText(stage);
        // Categories are joined with "、", so X and Y give "X、Y". A single category takes its name
        // directly. A null or empty list leaves industry_tv as "", which clears any text left over
        // from a recycled row.
        if (itemCategoriesBean != null && itemCategoriesBean.size() > 1) {
            for (int i = 0; i < itemCategoriesBean.size(); i++) {
                if (i == 0) {
                    industry_tv = itemCategoriesBean.get(i).getCategoryName();
                } else {
                    industry_tv = industry_tv + "、" + itemCategoriesBean.get(i).getCategoryName();
                }
            }
        } else if (itemCategoriesBean != null && itemCategoriesBean.size() == 1) {
            industry_tv = itemCategoriesBean.get(0).getCategoryName();
        }
        holder.invest_industry_tv.setText(industry_tv);
        // Recycled views keep their old selected state, so it is set on every bind and is true
        // only for the row at curposition.
        holder.itemView.setSelected(position == this.curposition);
    }


    /**
     * Wraps a TextView showing name in its own LinearLayout, whose 25 px end padding spaces the
     * chips, then appends the wrapper to ll at wrap-content width and match-parent height.
     * setPaddingRelative needs API 17, which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void addViewShow(LinearLayout ll, String name) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout ll_add = new LinearLayout(mContext);
        ll_add.setPaddingRelative(0, 0, 25, 0);
        TextView context = new TextView(mContext);
        context.setText(name);
        context.setGravity(Gravity.CENTER);
        context.setTextColor(0xFFFFB400);
        // setTextSize(float) takes scaled pixels, so this text follows the user's font size, while
        // both paddings are raw pixels.
        context.setTextSize(10);
        context.setPadding(16, 8, 16, 8);//4个参数按顺序分别是左上右下
        context.setBackgroundResource(R.drawable.crazy_text);
        ll_add.addView(context);
        ll.addView(ll_add, params);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Caches the row's child views so each bind reuses them instead of searching the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //投资人头像
        private RoundedImageView invest_head_im;

        //城市
        private ImageView invest_city_im;

        private TextView invest_city_tv;

        //投资人姓名
        private TextView invest_name_tv;

        //阶段标签
        private TextView ll_centenr;

        //行业
        private TextView invest_industry_tv;

        //左下角
        private TextView invest_bottom_content_tv;
        //右下角
        private TextView invest_bottom_anli_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            invest_head_im = (RoundedImageView) itemView.findViewById(R.id.invest_head_im);
            invest_city_im = (ImageView) itemView.findViewById(R.id.invest_city_im);
            invest_city_tv = (TextView) itemView.findViewById(R.id.invest_city_tv);
            invest_name_tv = (TextView) itemView.findViewById(R.id.invest_name_tv);
            ll_centenr = (TextView) itemView.findViewById(R.id.ll_centenr);
            invest_industry_tv = (TextView) itemView.findViewById(R.id.invest_industry_tv);
            invest_bottom_content_tv = (TextView) itemView.findViewById(R.id.invest_bottom_content_tv);
            invest_bottom_anli_tv = (TextView) itemView.findViewById(R.id.invest_bottom_anli_tv);

        }
    }
}
