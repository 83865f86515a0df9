/*
 * Binds home-screen expert cards: subject title, name, company, job title, city, a labelled order
 * count and an avatar image. Text goes through the inherited setData and the image through
 * displayImageView. Rows use the base helper's divider layout.
 */
package com.galdefen.platform.adapter;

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

public class HomeExpertAdapter extends BaseRecyclerViewAdapter<HomeExpertItemBean, HomeExpertAdapter.HomeExpertViewHolder> {

    @Override
    public HomeExpertAdapter.HomeExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the divider variant of the base helper.
        return new HomeExpertViewHolder(getItemViewWithDivider1(R.layout.item_home_expert_new, parent, viewType));
    }

    public HomeExpertAdapter(Context mContext, List<HomeExpertItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public void onBindViewHolder(HomeExpertViewHolder holder, int position, final HomeExpertItemBean bean) {

        setData(holder.textview_title, bean.getSubjectTitle());
        setData(holder.TextView_activity_home_people_name, bean.getName());
        setData(holder.TextView_activity_home_company_name, bean.getCompany());
        setData(holder.TextView_activity_home_company_title, bean.getTitle());
        setData(holder.TextView_activity_home_city, bean.getCityName());
        // The fixed label is joined directly to the count. A count of 12 gives the label followed
        // by "12", with no space between them.
        setData(holder.TextView_activity_home_ordercount, "已约谈人次" + bean.getOrderCount());
        // The avatar value is handed to the inherited image loader together with the target
        // ImageView.
        displayImageView(bean.getAvatar(), holder.logoImageView_activity_home);

    }


    /**
     * Holds the card's views, found once for each inflated row.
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
