/*
 * Binds participated-project entries into a row whose layout id is chosen by the caller.
 * onCreateViewHolder inflates that layout and the ViewHolder resolves five child views once.
 * onBindViewHolder passes each bean value with its target view to the base class's setData.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;

import java.util.List;

public class ChinaIdeaParticipateListNormalAdapter extends BaseRecyclerViewAdapter<ChinaIdeaListParticipateItemBean, ChinaIdeaParticipateListNormalAdapter.ViewHolder> {

    /**
     * Supplied by the constructor instead of fixed here, so the owner decides which layout these
     * rows use.
     */
    private int layoutId;
    private ViewHolder holder;

    public ChinaIdeaParticipateListNormalAdapter(Context mContext, List<ChinaIdeaListParticipateItemBean> mList,int layoutId) {
        super(mContext, mList);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false: the RecyclerView attaches the row itself, while the parent still
        // provides layout params.
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ChinaIdeaListParticipateItemBean bean) {
        // The logo goes to an ImageView and the texts to TextViews through the same setData call.
        // Note the mapping: stateTextView shows the location name and titleTextView the financing
        // plan stage name.
        setData(holder.logoImageView_activity_home,bean.getLogo());
        setData(holder.briefTextView_activity_home,bean.getSynopsis());
        setData(holder.stateTextView_activity_home,bean.getLocationName());
        setData(holder.projectNameTextView_activity_home,bean.getProjectName());
        setData(holder.titleTextView_activity_home,bean.getFinancingPlanStageName());
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        //参与项目
        private ImageView logoImageView_activity_home;
        private TextView projectNameTextView_activity_home;
        private TextView briefTextView_activity_home;

        private TextView titleTextView_activity_home;
        private TextView stateTextView_activity_home;
        /**
         * The five lookups run once per inflated row; the field names follow the view ids they
         * hold.
         */
        public ViewHolder(View itemView) {
            super(itemView);
          logoImageView_activity_home = (ImageView) itemView.findViewById(R.id.logoImageView_activity_home);//logo
            projectNameTextView_activity_home = (TextView) itemView.findViewById(R.id.projectNameTextView_activity_home);
            briefTextView_activity_home = (TextView) itemView.findViewById(R.id.briefTextView_activity_home);
            titleTextView_activity_home = (TextView) itemView.findViewById(R.id.titleTextView_activity_home);
            stateTextView_activity_home = (TextView) itemView.findViewById(R.id.stateTextView_activity_home);
        }
    }
}
