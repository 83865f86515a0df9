/*
 * Binds one row of the investment-organization list: logo, short name, city, investor count, case
 * count, a tag cloud of financing-stage names and one line of industry category names. On each
 * bind the stage names are pulled into a string list and handed to a new
 * TagLayoutFieldNamesAdapter. The categories are joined into one string with a bullet separator. A
 * null bean is logged and skipped, and a null stage list is treated as empty.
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
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.base.widget.TextViewYellowBorder;
import com.galdefen.library.widget.TagCloudLayout;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.TagLayoutFieldNamesAdapter;
import com.galdefen.platform.bean.InvestOrgListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 列表中的机构的普通适配器
 *
 */

public class OrganizationListNormalAdapter extends BaseRecyclerViewAdapter<InvestOrgListItemBean, OrganizationListNormalAdapter.ViewHolder> {

    /**
     * Keeps only the most recently created holder; binding works on the holder passed in.
     */
    private ViewHolder holder;
    /**
     * Used for inflation, and returned by getLayoutId as this delegate's view-type key.
     */
    private final int layoutId = R.layout.item_recycler_view_fragment_list_organization;


    public OrganizationListNormalAdapter(Context mContext, List<InvestOrgListItemBean> mList) {
        super(mContext, mList);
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
     * Reads the logo, names and counts straight from the bean; the tag adapter and the category
     * string are built from its lists.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, InvestOrgListItemBean bean) {

        if (bean != null) {
            displayImageView(bean.getLogo(), holder.headImage);
            holder.nameText.setText(bean.getShortName());
            holder.cityNameText.setText(bean.getCityName());
            //此处求长度
            List<InvestOrgListItemBean.FinancingStagesBean> financingFieldList = bean.getFinancingStages() != null ? bean.getFinancingStages() : new ArrayList<InvestOrgListItemBean.FinancingStagesBean>();
            // Logs the number of financing stages for this row on every bind.
            Log.i("TAG", "OrganizationListNormalAdapter.onBindViewHolder: 输出长度"+financingFieldList.size());

            // A new tag adapter is created on each bind, so the tag cloud shows this bean's stages
            // rather than a recycled row's.
            TagLayoutFieldNamesAdapter adapter = new TagLayoutFieldNamesAdapter(mContext, initFieldNamesList(financingFieldList));

            holder.fieldNamesTagLayout.setAdapter(adapter);

            holder.industryCategoryNamesText.setText(initIndustryCategorys(bean.getIndustryCategories()));
            holder.investorCountText.setText(bean.getInvestorCount());
            holder.caseCountText.setText(bean.getCaseCount());

        } else {
            // With a null bean nothing is rebound, so the holder keeps whatever it showed before.
            Log.e("TAG", "OrganizationListNormalAdapter.onBindViewHolder: 传入的JavaBean为空");
        }


    }

    /**
     * 方法描述：初始化集合中的数据
     *
     * @param financingFieldList
     * @return
     */
    private List<String> initFieldNamesList(List<InvestOrgListItemBean.FinancingStagesBean> financingFieldList) {
        // Copies each stage's name in list order, one entry per stage, keeping duplicates and null
        // names as returned. An empty input gives an empty list.
        List list = new ArrayList<String>();
        for (InvestOrgListItemBean.FinancingStagesBean financingFieldBean : financingFieldList) {

            list.add(financingFieldBean.getStageName());

        }
        return list;
    }

    /**
     * 方法描述：初始化产业类别
     *
     * @param industryCategoryList
     * @return
     */
    private String initIndustryCategorys(List<InvestOrgListItemBean.IndustryCategoriesBean> industryCategoryList) {
        // Joins category names with "•": ["A","B","C"] gives "A•B•C". A null or empty list gives
        // "".
        StringBuffer industryCategorys = new StringBuffer();
        if (industryCategoryList != null && industryCategoryList.size() > 0) {
            //第一个元素
            industryCategorys.append(industryCategoryList.get(0).getCategoryName());
            // Element 0 is appended first and the loop starts at index 1, so separators appear
            // only between names, never at either end.
            for (int i = 1; i < industryCategoryList.size(); i++) {
                industryCategorys.append("•");
                industryCategorys.append(industryCategoryList.get(i).getCategoryName());
            }
        }
        return industryCategorys.toString();
    }


    /**
     * 方法描述：初始化投资倾向
     *
     * @param charSequence
     * @return
     */
    private TextViewYellowBorder initTextViewYellowBorder(CharSequence charSequence) {

        // Builds a bordered label that wraps its content, with a small right margin and text size
        // 10.
        TextViewYellowBorder textView = new TextViewYellowBorder(mContext);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The params are set first so they can be read back here as LinearLayout.LayoutParams,
        // which carry the margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.item_horizontal_margin_small), 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(charSequence);
        textView.setTextSize(10);

        return textView;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }


    /**
     * Caches the row's child views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //头像
        private RoundedImageView headImage;
        //名字
        private TextView nameText;
        //城市
        private TextView cityNameText;
        //偏好   对应-投资倾向
        private TagCloudLayout fieldNamesTagLayout;
        //产业类别
        private TextView industryCategoryNamesText;
        //投资者数量
        private TextView investorCountText;
        //案例数量
        private TextView caseCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_frament_list_organization);
            nameText = (TextView) itemView.findViewById(R.id.name_text_item_recycler_fragment_list_organization);
            cityNameText = (TextView) itemView.findViewById(R.id.cityName_text_item_recycler_fragment_list_organization);
            industryCategoryNamesText = (TextView) itemView.findViewById(R.id.industryCategoryNames_text_item_recycler_fragment_list_organization);
            investorCountText = (TextView) itemView.findViewById(R.id.investorCount_text_item_recycler_fragment_list_organization);
            caseCountText = (TextView) itemView.findViewById(R.id.caseCount_text_item_recycler_fragment_list_organization);
            fieldNamesTagLayout = (TagCloudLayout) itemView.findViewById(R.id.fieldNames_tag_layout_item_recycler_fragment_list_organization);
        }
    }
}
