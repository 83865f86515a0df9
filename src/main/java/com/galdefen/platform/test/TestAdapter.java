/*
 * RecyclerView adapter that shows HomeExpertItemBean entries with the item_home_expert_new layout.
 * onCreateViewHolder inflates each row through the base class's divider helper and wraps it in
 * HomeExpertViewHolder, which looks up the row's text and image views once. onBindViewHolder then
 * copies the bean's title, name, company, job title, city and order count into those views and
 * loads the avatar image.
 */
package com.galdefen.platform.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.HomeExpertItemBean;

import java.util.List;

/**
 * 全局测试，仅仅使用
 */
public class TestAdapter extends BaseRecyclerViewAdapter<HomeExpertItemBean, TestAdapter.HomeExpertViewHolder> {

    public TestAdapter(Context mContext, List<HomeExpertItemBean> data) {
        super(mContext, data);

    }

    @Override
    public HomeExpertViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int argument is passed straight to the base helper along with the layout id and
        // parent.
        HomeExpertViewHolder view = new HomeExpertViewHolder(getItemViewWithDivider1(R.layout.item_home_expert_new, viewGroup, position));
        return view;
    }

    @Override
    public void onBindViewHolder(HomeExpertViewHolder holder, int position, HomeExpertItemBean bean) {
        // Each text is set through the base class's setData helper, not by calling setText on the
        // view directly.
        setData(holder.textview_title, bean.getSubjectTitle());
        //姓名
        setData(holder.TextView_activity_home_people_name,  bean.getName());
        //公司名称
        setData(holder.TextView_activity_home_company_name,  bean.getCompany());
        // 专家职位
        setData(holder.TextView_activity_home_company_title,  bean.getTitle());
        // 专家城市
        setData(holder.TextView_activity_home_city,  bean.getCityName());
        // 订单交易次数
        setData(holder.TextView_activity_home_ordercount, "已约谈人次" + bean.getOrderCount());

        // The avatar is loaded into the row's logo view through the base class's displayImageView,
        // with the bean's avatar value as the source.
        displayImageView(bean.getAvatar(),holder.logoImageView_activity_home);

    }

    /**
     * Holds the row's views so that binding never searches the view tree again.
     */
    class HomeExpertViewHolder extends RecyclerView.ViewHolder {
        private TextView TextView_activity_home_city;
        private TextView TextView_activity_home_ordercount;
        private TextView TextView_activity_home_company_title;
        private TextView TextView_activity_home_company_name;
        private TextView TextView_activity_home_people_name;
        private TextView textview_title;
        private ImageView logoImageView_activity_home;
        public HomeExpertViewHolder(View itemView) {
            super(itemView);
            // Each cast relies on the matching id in item_home_expert_new being that view type. A
            // mismatch throws ClassCastException when the row is created.
            TextView_activity_home_city = (TextView) itemView.findViewById(R.id.TextView_activity_home_city);
            TextView_activity_home_ordercount = (TextView) itemView.findViewById(R.id.TextView_activity_home_ordercount);
            TextView_activity_home_company_title = (TextView) itemView.findViewById(R.id.TextView_activity_home_company_title);
            TextView_activity_home_company_name = (TextView) itemView.findViewById(R.id.TextView_activity_home_company_name);
            TextView_activity_home_people_name = (TextView) itemView.findViewById(R.id.TextView_activity_home_people_name);
            textview_title = (TextView) itemView.findViewById(R.id.textview_title);
            logoImageView_activity_home = (ImageView) itemView.findViewById(R.id.logoImageView_activity_home);
        }
    }

}
