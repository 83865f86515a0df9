/*
 * Binds home-screen investor cards: name, organisation, job title, city, categories and stages,
 * with each list joined by "·", plus an avatar. Each separator line follows the visibility of the
 * text view next to it, so it disappears when that text is empty. Rows use the base helper's
 * divider layout.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.HomeInvestorItemBean;

import java.util.List;

public class HomeInvestorAdapter extends BaseRecyclerViewAdapter<HomeInvestorItemBean, HomeInvestorAdapter.HomeInvestorViewHolder> {

    public HomeInvestorAdapter(Context mContext, List<HomeInvestorItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public HomeInvestorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeInvestorViewHolder(getItemViewWithDivider1(R.layout.item_home_investor_new, parent, viewType));
    }

    @Override
    public void onBindViewHolder(HomeInvestorViewHolder holder, int position, final HomeInvestorItemBean bean) {

        setData(holder.TextView_activity_home_people_name, bean.getName());
        setData(holder.TextView_activity_home_company_name, bean.getOrgShortName());
        setData(holder.TextView_activity_home_company_title, bean.getTitle());
        setData(holder.TextView_activity_home_city, bean.getCityName());
        setData(holder.TextView_activity_home_project_categories, getCategoryStrings(bean.getCategories()));
//判断是否显示竖线
        holder.TextView_activity_home_company_name.setVisibility(TextUtils.isEmpty(bean.getOrgShortName())?View.GONE:View.VISIBLE);
        // TextUtils.isEmpty counts both null and "" as empty. An empty organisation name hides the
        // name view and its separator line, and any other value shows both.
        if(View.GONE==holder.TextView_activity_home_company_name.getVisibility()){
            holder.vertical_line.setVisibility(View.GONE);
        }else{
            holder.vertical_line.setVisibility(View.VISIBLE);
        }


         // Does the same for the job title and its own separator line. This runs after setData, so
         // this visibility is the one that stays.
         holder.TextView_activity_home_company_title.setVisibility(android.text.TextUtils.isEmpty(bean.getTitle())?View.GONE:View.VISIBLE);
            if(View.GONE==holder.TextView_activity_home_company_title.getVisibility()){
                holder.vertical_line_new.setVisibility(View.GONE);
            }else{
                holder.vertical_line_new.setVisibility(View.VISIBLE);
            }



        // Stages are joined with "·", and the first one has no separator before it. Stages A and B
        // give "A·B". An empty list clears the text. getStages() must not be null.
        List<HomeInvestorItemBean.StagesBean> financingFieldList = bean.getStages();
        StringBuffer stagetext = new StringBuffer();
        if (financingFieldList.size() > 0) {
            stagetext.append(financingFieldList.get(0).getStageName());
            for (int i = 1; i < financingFieldList.size(); i++) {
                stagetext.append("·");

                stagetext.append(financingFieldList.get(i).getStageName());
            }
        }
        // The StringBuffer is passed as a CharSequence, and the view copies its current content.
        holder.TextView_activity_home_stage.setText(stagetext);
        // Logs the joined stages on every bind, using the inherited TAG.
        Log.i(TAG, "onBindViewHolder: stages。。" + stagetext);
        displayImageView(bean.getAvatar(), holder.mLogoImageView);

    }

    /**
     * Joins category names with "·" using the same rule as stages. Categories X, Y and Z give
     * "X·Y·Z", and an empty list gives "". beans must not be null.
     */
    private String getCategoryStrings(List<HomeInvestorItemBean.CategoriesBean> beans) {
        StringBuffer industryCategorys = new StringBuffer();
        if (beans.size() > 0) {
            industryCategorys.append(beans.get(0).getCategoryName());
            for (int i = 1; i < beans.size(); i++) {
                industryCategorys.append("·");
                industryCategorys.append(beans.get(i).getCategoryName());
            }
        }
        return industryCategorys.toString();
    }

    /**
     * Finds the card's views once per row, including the two separator lines that follow the
     * organisation and title views.
     */
    class HomeInvestorViewHolder extends RecyclerView.ViewHolder {

        private TextView TextView_activity_home_city;
        private TextView TextView_activity_home_stage;
        private TextView TextView_activity_home_project_categories;
        private TextView TextView_activity_home_company_title;
        private TextView TextView_activity_home_company_name;
        private TextView TextView_activity_home_people_name;
        private ImageView mLogoImageView;
private View vertical_line;
private View vertical_line_new;

        public HomeInvestorViewHolder(View itemView) {
            super(itemView);
            TextView_activity_home_city = (TextView) itemView.findViewById(R.id.TextView_activity_home_city);
            TextView_activity_home_stage = (TextView) itemView.findViewById(R.id.TextView_activity_home_stage);
            TextView_activity_home_project_categories = (TextView) itemView.findViewById(R.id.TextView_activity_home_project_categories);
            TextView_activity_home_company_title = (TextView) itemView.findViewById(R.id.TextView_activity_home_company_title);
            TextView_activity_home_company_name = (TextView) itemView.findViewById(R.id.TextView_activity_home_company_name);
            TextView_activity_home_people_name = (TextView) itemView.findViewById(R.id.TextView_activity_home_people_name);
            mLogoImageView = (ImageView) itemView.findViewById(R.id.logoImageView_activity_home);
vertical_line = (View)itemView.findViewById(R.id.vertical_line);
vertical_line_new = (View)itemView.findViewById(R.id.vertical_line_new);

        }
    }
}
