/*
 * Binds a user's own seek-report entries to rows showing a logo, project name, synopsis, apply
 * date and status. onCreateViewHolder inflates one fixed layout, and the holder looks up its five
 * views once. onBindViewHolder then fills them from the bean and converts the apply time through a
 * date formatter shared by all rows.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.SeekReportMyListItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class SeekReportMyListAdapter extends BaseRecyclerViewAdapter<SeekReportMyListItemBean, SeekReportMyListAdapter.ViewHolder>{

    private final int layoutId = R.layout.item_seekreport_mylist;
    /**
     * Refers to the most recently created holder; binding always uses the holder passed in, not
     * this field.
     */
    private ViewHolder viewHolder;
    /**时间转化**/
    TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy.MM.dd");

    public SeekReportMyListAdapter(Context mContext, List<SeekReportMyListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed so the item root's layout attributes are resolved against the
        // RecyclerView, and attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(layoutId,parent,false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, SeekReportMyListItemBean bean) {
        // A null bean leaves the recycled holder showing whatever it was last bound to.
        if (bean!=null) {
            ImageUtil.displayImageView(mContext, bean.getLogo(), holder.head_seekreport_mylist_iv);
            holder.name_seekreport_mylist_tv.setText(bean.getProjectName());
            holder.content_seekreport_mylist_tv.setText(bean.getSynopsis());
            /**时间转化**/
            holder.time_seekreport_mylist_tv.setText(dateTime.getStrFormat1ByTimeStample(bean.getApplyTime()));
            holder.stage_seekreport_mylist_btn.setText(bean.getStatusName());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView head_seekreport_mylist_iv;
        private TextView name_seekreport_mylist_tv;
        private TextView content_seekreport_mylist_tv;
        private TextView time_seekreport_mylist_tv;
        private Button stage_seekreport_mylist_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            head_seekreport_mylist_iv = (ImageView) itemView.findViewById(R.id.head_seekreport_mylist_iv);
            name_seekreport_mylist_tv = (TextView) itemView.findViewById(R.id.name_seekreport_mylist_tv);
            content_seekreport_mylist_tv = (TextView) itemView.findViewById(R.id.content_seekreport_mylist_tv);
            time_seekreport_mylist_tv = (TextView) itemView.findViewById(R.id.time_seekreport_mylist_tv);
            stage_seekreport_mylist_btn = (Button) itemView.findViewById(R.id.stage_seekreport_mylist_btn);
        }
    }

}
