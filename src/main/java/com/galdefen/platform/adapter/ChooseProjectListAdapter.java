/*
 * Presents the user's available projects as a single-column choice list, each row showing a
 * project name and a tick image. The ticks come from a position-to-Boolean map passed in by the
 * caller and read on every bind. A tap forwards the row view and its tagged position to the
 * listener and then rebinds the list, so changes the listener makes to the map become visible.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseItemBean;

import java.util.List;
import java.util.Map;

public class ChooseProjectListAdapter extends BaseRecyclerViewAdapter<ProjectListMyAvailableChooseItemBean, ChooseProjectListAdapter.ViewHolder> {


    private OnItemClickListener itemClickListener;//声明自定义的接口

    private ViewHolder holder;
    /**
     * Read only; one entry per position is needed, since a missing key throws when unboxed during
     * binding.
     */
    private Map<Integer, Boolean> selectMap;


    public ChooseProjectListAdapter(Context mContext, List<? extends ProjectListMyAvailableChooseItemBean> mList, Map<Integer, Boolean> selectMap) {
        super(mContext, mList);
        this.selectMap = selectMap;
    }

    @Override
    public ChooseProjectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //使用自定义的布局文件作为Item
        View view = inflate.inflate(R.layout.item_activity_choose_project_list, parent, false);
        holder = new ChooseProjectListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, ProjectListMyAvailableChooseItemBean bean) {
        holder.titleText.setText(bean.getProjectName());
        // INVISIBLE rather than GONE keeps each row the same width whether ticked or not.
        holder.selectImage.setVisibility(selectMap.get(position) ? View.VISIBLE : View.INVISIBLE);
        // Stored on the view so a click reports the position of the row's current binding, not of
        // an earlier one.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    int position = (int) view.getTag();
                    itemClickListener.onItemClickListener(view, position);
                    // Refreshes all rows after the listener, which is how a changed selection
                    // reaches the tick images.
                    notifyDataSetChanged();
                }
            }
        });


    }



    /*以下内容都是为实现点击事件*/
    //定义一个自己的接口
    public interface OnItemClickListener {
        void onItemClickListener(View content, int position);
    }


    //定义方法并给监听器赋值
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView selectImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_activity_choose_project_list, or these fields are null
            // and binding fails.
            titleText = itemView.findViewById(R.id.title_text_item_activity_choose_subject_list);
            selectImage = itemView.findViewById(R.id.select_image_item_activity_choose_subject_list);

        }
    }


}
