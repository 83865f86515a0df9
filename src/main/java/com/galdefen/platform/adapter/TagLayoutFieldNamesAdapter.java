/*
 * Supplies one text view per string for a tag layout, reusing recycled views through a holder kept
 * in each view's tag. The first tag hides its split view, so separators appear only between
 * neighbouring tags.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.library.adapter.TagBaseAdapter;
import com.galdefen.platform.R;

import java.util.List;

public class TagLayoutFieldNamesAdapter extends TagBaseAdapter{
    public TagLayoutFieldNamesAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated and given a holder only when nothing is recycled; a recycled view
        // brings its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout_field_names, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = getItem(position);
        holder.text.setText(text);
        // For tags A, B, C, the split view is gone on A and visible on B and C.
        holder.splitView.setVisibility((position == 0) ? View.GONE : View.VISIBLE);

        return convertView;
    }

    static class ViewHolder {
        private TextView splitView;
        private TextView text;

        public ViewHolder(View convertView) {
            splitView = (TextView) convertView.findViewById(R.id.split_view_item_tag_layout_field_names);
            text = (TextView) convertView.findViewById(R.id.title_text_item_tag_layout_field_names);
        }
    }
}
