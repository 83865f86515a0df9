/*
 * Builds holders for a list of MessageResponse items from
 * item_recycler_view_activity_message_list. It caches the row's name, title, time and message text
 * views so each is found once per inflated row.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MessageResponse;

import java.util.List;

public class MessageRecyclerViewAdapter extends BaseRecyclerViewAdapter<MessageResponse, MessageRecyclerViewAdapter.ViewHolder> {

    /**
     * Takes a raw List, so the compiler does not check that its items are MessageResponse.
     */
    public MessageRecyclerViewAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the context's system service. attachToRoot false lets
        // RecyclerView attach the row while the parent supplies layout params.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_recycler_view_activity_message_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MessageResponse itemData) {

    }

    /**
     * Each field maps to one text view id of the message row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView titleText;
        private TextView timeText;
        private TextView msgText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_text_item_recycler_view_activity_message_list);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_view_activity_message_list);
            timeText = (TextView) itemView.findViewById(R.id.time_text_item_recycler_view_activity_message_list);
            msgText = (TextView) itemView.findViewById(R.id.msg_item_recycler_view_activity_message_list);
        }
    }
}
