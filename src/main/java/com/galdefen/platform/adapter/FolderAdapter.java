package com.galdefen.platform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.AlbumActivity;
import com.galdefen.platform.utilsphoto.ImageBucket;

import java.util.List;

/**
 * 相册文件夹列表的适配器: 每行显示文件夹第一张图片、文件夹名和图片数.
 * 点击一行打开 AlbumActivity, 以 "position"、"folderName" 指明要看的文件夹.
 */
public class FolderAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<ImageBucket> list;

    public FolderAdapter(Activity activity, List<ImageBucket> list) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ImageBucket getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_folder, parent, false);
            holdView = new HoldView();
            holdView.coverImage = (ImageView) convertView.findViewById(R.id.cover_image_item_folder);
            holdView.nameText = (TextView) convertView.findViewById(R.id.name_text_item_folder);
            holdView.countText = (TextView) convertView.findViewById(R.id.count_text_item_folder);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        final ImageBucket bucket = getItem(position);
        holdView.nameText.setText(bucket.bucketName);
        holdView.countText.setText(String.valueOf(bucket.count));
        if (bucket.imageList != null && bucket.imageList.size() > 0 && bucket.imageList.get(0).getBitmap() != null) {
            holdView.coverImage.setImageBitmap(bucket.imageList.get(0).getBitmap());
        } else {
            holdView.coverImage.setImageResource(R.drawable.ic_logo);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AlbumActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("folderName", bucket.bucketName);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class HoldView {
        ImageView coverImage;
        TextView nameText;
        TextView countText;
    }
}
