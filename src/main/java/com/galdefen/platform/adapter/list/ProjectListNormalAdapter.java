/*
 * Binds one row of the project list: logo, name, brief, comment count, three optional labels and
 * the planned financing amount. The stage, city and plan labels are hidden when their text is
 * empty and shown otherwise. An empty amount is replaced by a resource string, and its unit is
 * hidden. Every branch sets visibility both ways, so a recycled row never keeps the previous
 * project's hidden or shown state.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectListItemBean;

import java.util.List;

/**
 * Description: 项目列表中项目的普通适配器
 *
 */

public class ProjectListNormalAdapter extends BaseRecyclerViewAdapter<ProjectListItemBean,ProjectListNormalAdapter.ViewHolder> {

    /**
     * Only the last created holder is kept here; binding uses the holder argument.
     */
    private ViewHolder holder;
    private final int layoutId = R.layout.item_recycler_view_fragment_list_project;

    /**
     * Text shown in place of the amount when the plan gives none, read once from resources.
     */
    private String defaultMoney;
    public ProjectListNormalAdapter(Context mContext, List<ProjectListItemBean> mList) {
        super(mContext, mList);
        defaultMoney = mContext.getResources().getString(R.string.keep_secret);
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
     * Both the bean and its getProjectFinancingPlan result are dereferenced without null checks,
     * so neither may be null.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ProjectListItemBean bean) {
        // 根据地址，在网络中获取图片，并实例化imageView
        displayImageView(bean.getLogo(), holder.headImage);
        //显示项目名称
        holder.projectNameText.setText(bean.getProjectName());
        //添加主题，为空时不显示
        initTextViewYellowBorder(holder.titleText,bean.getProjectFinancingPlan().getStageName());
        //添加城市
        initTextViewYellowBorder(holder.cityNameText,bean.getCityName());
        //添加阶段
        initTextViewYellowBorder(holder.stageText,bean.getStageName());
        //添加简介
        holder.briefText.setText(bean.getSynopsis());
        //显示融资情况
        String money = bean.getProjectFinancingPlan().getMoney();
        // TextUtils.isEmpty treats null and "" alike. A null money value gives the default text
        // with the unit GONE; money "5" shows "5" plus the plan's unit name.
        if(TextUtils.isEmpty(money)){
            //保密
            holder.planFinanceText.setText(defaultMoney);
            // Uses GONE rather than INVISIBLE, so the unit takes no space beside the default text.
            holder.unitNameText.setVisibility(View.GONE);
        }else{
            holder.planFinanceText.setText(money);
            // Visibility is restored explicitly because a recycled holder may have had the unit
            // hidden.
            holder.unitNameText.setVisibility(View.VISIBLE);
            holder.unitNameText.setText(bean.getProjectFinancingPlan().getUnitName());
        }
        //讨论量
        holder.talkCountText.setText(bean.getCommCount());
    }

    /**
     * 方法描述：初始化
     *
     * @param textView
     * @param str
     */
    private void initTextViewYellowBorder(TextView textView, String str) {
        // Hides the view for null or empty text, and otherwise shows it with the text. Only
        // visibility and text change.
        if(TextUtils.isEmpty(str)){
            //不显示
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }


    /**
     * Caches the row's child views. titleText is filled from the financing plan's stage name, and
     * stageText from the bean's own stage name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //头像
        private RoundedImageView headImage;
        //项目名称
        private TextView projectNameText;
        //主题
        private TextView titleText;
        //城市名称
        private TextView cityNameText;
        //放着的是阶段
        private TextView stageText;
        //简介
        private TextView briefText;
        //融资金额
        private TextView planFinanceText;
        //融资金额单位
        private TextView unitNameText;
        //讨论量
        private TextView talkCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_fragment_list_project);
            projectNameText = (TextView) itemView.findViewById(R.id.projectName_text_item_recycler_fragment_list_project);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_list_project);
            cityNameText = (TextView) itemView.findViewById(R.id.cityName_text_item_recycler_fragment_list_project);
            stageText = (TextView) itemView.findViewById(R.id.stage_text_item_recycler_fragment_list_project);
            briefText = (TextView) itemView.findViewById(R.id.brief_text_item_recycler_fragment_list_project);
            planFinanceText = (TextView) itemView.findViewById(R.id.planFinance_text_item_recycler_fragment_list_project);
            unitNameText = (TextView) itemView.findViewById(R.id.unitName_text_item_recycler_fragment_list_project);
            talkCountText = (TextView) itemView.findViewById(R.id.talkCount_text_item_recycler_fragment_list_project);


        }
    }
}
