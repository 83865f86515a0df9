/*
 * Binds home-screen project cards. The card shows the project name, the financing plan's stage in
 * the title view, the city, the project stage in the state view, the synopsis and the logo. All
 * values go through the inherited setData, and rows use the base helper's divider layout.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.HomeProjectItemBean;

import java.util.List;

public class HomeProjectAdapter extends BaseRecyclerViewAdapter<HomeProjectItemBean, HomeProjectAdapter.HomeProjectViewHolder> {

    public HomeProjectAdapter(Context mContext, List<HomeProjectItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public HomeProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeProjectViewHolder(getItemViewWithDivider1(R.layout.item_home_project, parent, viewType));
    }

    @Override
    public void onBindViewHolder(HomeProjectViewHolder holder, int position, final HomeProjectItemBean bean) {

        setData(holder.mProjectNameTextView, bean.getProjectName());
        // getProjectFinancingPlan() must not be null, because its stage name is read here and
        // again below.
        setData(holder.mTitleTextView, bean.getProjectFinancingPlan().getStageName());
        setData(holder.mCityNameTextView, bean.getCityName());
        setData(holder.mStateTextView, bean.getStageName());
        setData(holder.mBriefTextView, bean.getSynopsis());
        // Here setData is given the ImageView and the logo value, so the inherited overload
        // decides how the image is loaded.
        setData(holder.logoImageView, bean.getLogo());
        setData(holder.mTitleTextView, bean.getProjectFinancingPlan().getStageName());
        // Logs the financing plan's stage on every bind.
        Log.i(TAG, "onBindViewHolder: 公司阶段"+bean.getProjectFinancingPlan().getStageName());
    }

    /**
     * Finds the card's views once per row.
     */
    class HomeProjectViewHolder extends RecyclerView.ViewHolder {

        private TextView mStateTextView;
        /**
         * The city view is declared and found as a plain View with no cast, so the setData call
         * that fills it must accept a View.
         */
        private View mCityNameTextView;
        private TextView mTitleTextView;
        private TextView mProjectNameTextView;


        private final ImageView logoImageView;
        private TextView mBriefTextView;

        public HomeProjectViewHolder(View itemView) {
            super(itemView);

            logoImageView = (ImageView) itemView.findViewById(R.id.logoImageView_activity_home);
            mBriefTextView = (TextView) itemView.findViewById(R.id.briefTextView_activity_home);
            mCityNameTextView = itemView.findViewById(R.id.cityNameTextView_activity_home);
            mStateTextView = (TextView) itemView.findViewById(R.id.stateTextView_activity_home);
            mTitleTextView = (TextView) itemView.findViewById(R.id.titleTextView_activity_home);
            mProjectNameTextView = (TextView) itemView.findViewById(R.id.projectNameTextView_activity_home);

        }
    }
}
