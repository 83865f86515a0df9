/*
 * Feeds a list of strings to an AdapterView. getCount treats a null list as empty, each item id is
 * simply its position, and getView inflates item_tag_base only when no recycled view is offered.
 */
package com.galdefen.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdefen.lib.R;

import java.util.List;

/**
 * TagCloudLayout 的适配器: 每个字符串显示为一个标签. 列表保留调用方的引用, 改动后 notifyDataSetChanged.
 */
public class TagBaseAdapter extends BaseAdapter {

    protected Context mContext;
    private List<String> mList;

    public TagBaseAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_tag_base must be a TextView, because getView casts the whole row
            // view to TextView before setting its text.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_base, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
