/*
 * Shows report reasons as a list where each row marks whether it is selected. The selection state
 * lives in a map owned by the caller and keyed by row position. A row tap passes the position to
 * the registered listener, which is expected to update that map, and then the whole list is
 * redrawn. With no listener set, taps do nothing.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.bean.DatadictReportCauseListItemBean;

import java.util.List;
import java.util.Map;

/**
 * 投诉理由列表Adapter
 */
public class ReportCauseListAdapter extends RecyclerView.Adapter<ReportCauseListAdapter.ViewHolder> {
    private Context context;
    private List<DatadictReportCauseListItemBean> list;
    /**
     * Holds only the last holder created. Binding uses the holder passed in.
     */
    private ReportCauseListAdapter.ViewHolder holder;
    /**
     * Shared with the caller, who changes it. Every bound position needs an entry, because
     * unboxing a missing (null) value throws NullPointerException.
     */
    private Map<Integer, Boolean> selectMap;

    public ReportCauseListAdapter(Context contex, List<DatadictReportCauseListItemBean> list, Map<Integer, Boolean> selectMap) {
        this.context = contex;
        this.list = list;
        this.selectMap = selectMap;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_activity_report_reason_list, parent, false);
        holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DatadictReportCauseListItemBean bean = list.get(position);

        // 绑定数据
        holder.titleText.setText(bean.getCauseName());

        // 设置图片、文字状态
        holder.selectImage.setVisibility(selectMap.get(position) ? View.VISIBLE : View.INVISIBLE);
        // Selected rows get the yellow text colour and the rest get light black. Setting both the
        // icon and the text on every bind keeps recycled rows consistent.
        holder.titleText.setTextColor(context.getResources().getColor(selectMap.get(position) ? R.color.yellowText : R.color.textViewColorLightBlack));

        // 设置监听事件
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The tag holds the position from the last bind, which is the row the map is
                    // keyed by.
                    int position = (int) view.getTag();
                    itemClickListener.onItemClickListener(view, position);
                    // The redraw runs after the listener so that changes it made to `selectMap`
                    // show at once.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView selectImage;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_activity_report_reason_list);
            selectImage = (ImageView) itemView.findViewById(R.id.select_image_item_activity_report_reason_list);
        }

    }


    //--------------------------------
    // 监听事件
    //--------------------------------

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
