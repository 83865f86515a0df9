package com.galdefen.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdefen.platform.R;
import com.galdefen.platform.utilsphoto.ImageItem;

import java.util.ArrayList;

/**
 * 相册图片网格的适配器: 每格显示一张图片的缩略图, 点击交给 OnItemClickListener.
 */
public class AlbumGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ImageItem> dataList;
    /**
     * 已选中的图片, 为 null 时不标记选中
     */
    private ArrayList<ImageItem> selectedDataList;
    private OnItemClickListener listener;

    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList, ArrayList<ImageItem> selectedDataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_album_grid_view, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_item_album_grid_view);
        ImageItem item = getItem(position);
        if (item.getBitmap() != null) {
            imageView.setImageBitmap(item.getBitmap());
        } else {
            imageView.setImageResource(R.drawable.ic_logo);
        }
        imageView.setSelected(selectedDataList != null && selectedDataList.contains(item));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未设置监听时点击无效
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
