/*
 * Shows a list of picture entries as a grid of image rows, each with a delete icon, and reports
 * taps back through the `MyClick` callback. `setData` only stores the list reference, so callers
 * refresh the adapter themselves after calling it. Each bind picks the image source, sets
 * visibility by row position, then wires two click handlers. The picture tap sends code 1 and the
 * delete tap sends code 2, with the row index stored in the delete icon's tag.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdefen.base.image.ImageUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.DescribeImageBean;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.MyClick;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

/**
 * 项目描述图片列表Adapter
 */
public class ProjectDescribeAdapter extends RecyclerView.Adapter<ProjectDescribeAdapter.ProjectDescribeViewHolder> {
    private Context context;
    private List<DescribeImageBean> data;
    /**
     * Receives every tap from the rows; the second argument tells the picture (1) from the delete
     * icon (2).
     */
    private MyClick myClick;

    public ProjectDescribeAdapter(Context context, MyClick myClick) {
        this.context = context;
        this.myClick = myClick;
    }

    public void setData(List<DescribeImageBean> data) {
        this.data = data;
    }

    @Override
    public ProjectDescribeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载图片条目视图
        View view = LayoutInflater.from(context).inflate(R.layout.activity_item_delete_pic, null);
        ProjectDescribeViewHolder viewHolder = new ProjectDescribeViewHolder(view);
        return viewHolder;
    }

    /**
     * The url takes precedence over the path. If both are empty, the image is cleared so a recycled
     * row does not keep its previous picture.
     */
    @Override
    public void onBindViewHolder(ProjectDescribeViewHolder holder, int position) {
        // 绑定数据
        if (!StringUtil.isEmpty(data.get(position).getUrl())) {
            LogUtils.d("url："+data.get(position).getUrl());
            ImageUtil.displayImageView(context, data.get(position).getUrl().toString(), holder.project_pic);
        } else if (!StringUtil.isEmpty(data.get(position).getPath())) {
            LogUtils.d("path："+data.get(position).getPath());
            ImageUtil.displayImageView(context, data.get(position).getPath().toString(), holder.project_pic);
        } else {
            holder.project_pic.setImageDrawable(null);
        }

        // Index 9 hides both views and is tested before the last-row rule, so it wins even when 9
        // is also the last index.
        if (position == 9) {
            holder.project_pic.setVisibility(View.GONE);
            holder.delete_icon.setVisibility(View.GONE);
        } else if (data.size() > 0) {
            // The last row gets an enabled picture and no delete icon, while every other row gets
            // a disabled picture and a visible delete icon. A disabled view does not fire its
            // click listener, so only the last row's picture can send code 1.
            if (position == data.size() - 1) {
                holder.project_pic.setEnabled(true);
                holder.project_pic.setVisibility(View.VISIBLE);
                holder.delete_icon.setVisibility(View.GONE);
            } else {
                holder.project_pic.setEnabled(false);
                holder.project_pic.setVisibility(View.VISIBLE);
                holder.delete_icon.setVisibility(View.VISIBLE);
            }
        }

        holder.project_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClick.myclick(view, 1);
            }
        });


        // The handler reads this tag to learn which row was deleted. The tag holds the position
        // from the last bind, so the list must be re-bound after items move.
        holder.delete_icon.setTag(position);
        holder.delete_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClick.myclick(view, 2);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before `setData` is first
        // called.
        return (data == null) ? 0 : data.size();
    }

    public class ProjectDescribeViewHolder extends RecyclerView.ViewHolder {
        ImageView project_pic;
        ImageView delete_icon;

        public ProjectDescribeViewHolder(View itemView) {
            super(itemView);
            this.project_pic = (ImageView) itemView.findViewById(R.id.project_pic);
            this.delete_icon = (ImageView) itemView.findViewById(R.id.delete_icon);
        }
    }
}
