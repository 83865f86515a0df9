/*
 * Shows a project's steps as rows, each pairing the step's timestamp, formatted as a date, with
 * its event text. Views come from the base class's `getItemView`, and the bean for each position
 * is supplied by `BaseRecyclerViewAdapter`.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class ProjectStepDetailAdapter extends BaseRecyclerViewAdapter<ProjectGetResponse.ProjectStepsBean, ProjectStepDetailAdapter.ProjectStepDetailViewHolder> {

    /**
     * One formatter is built with the pattern yyyy-MM-dd and shared by every bind, rather than
     * created per row.
     */
    TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy-MM-dd");

    public ProjectStepDetailAdapter(Context mContext, List<ProjectGetResponse.ProjectStepsBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ProjectStepDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectStepDetailViewHolder(getItemView(R.layout.item_project_step_detail, parent, viewType));
    }

    @Override
    public void onBindViewHolder(ProjectStepDetailViewHolder holder, int position, ProjectGetResponse.ProjectStepsBean bean) {
        // Null beans are skipped, which leaves a recycled row showing its earlier step.
        if(bean!=null){
            holder.time_step_tv.setText(dateTime.getStrFormat1ByTimeStample(bean.getTime()));
            holder.content_step_tv.setText(bean.getEvent());
        }
    }

    class ProjectStepDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView time_step_tv;
        private TextView content_step_tv;
        public ProjectStepDetailViewHolder(View itemView) {
            super(itemView);
            time_step_tv = (TextView)itemView.findViewById(R.id.time_step_tv);
            content_step_tv = (TextView)itemView.findViewById(R.id.content_step_tv);
        }
    }
}
