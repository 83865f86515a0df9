/*
 * A footer delegate that inflates one fixed layout and writes the first string of its list into
 * the row's text view. BasePullToRecyclerViewAdapter passes in its own strings list, rewrites that
 * list in setLastViewText, and then calls notifyDataSetChanged on this adapter.
 */
package com.galdefen.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.util.Log;
import com.galdefen.lib.R;

import java.util.List;

/**
 * 列表最后一页
 * 单独封装一个Adapter控制效果
 */
public class BasePullToRecyclerViewLastAdapter
        extends BaseRecyclerViewAdapter<String,
        BasePullToRecyclerViewLastAdapter.ViewHolder> {

    private final int layoutId;
    private int totalPosition;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = ((TextView) view
                    .findViewById(R.id.text_item_recycler_last));
        }
    }

    public BasePullToRecyclerViewLastAdapter(Context mContext, List<String> mList, int totalPosition) {
        super(mContext, mList);
        this.totalPosition = totalPosition;
        // The layout id also serves as the view-type key under which the owning adapter registers
        // this delegate.
        layoutId = R.layout.item_recycler_view_last;
    }

    @Override
    public int getItemCount() {
        // Adds the row count captured at construction to the list size; for example, 1 text and 5
        // captured rows give 6.
        return super.getItemCount() + totalPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, String bean) {
        if (mList!=null&&mList.size()>0) {
            holder.textView.setText(mList.get(0));
            Log.i("TAG","BasePullToRecyclerViewLastAdapter.onBindViewHolder: 加载文字：" + mList.get(0)+"|"+bean);
        }else{
            Log.i("TAG","BasePullToRecyclerViewLastAdapter.onBindViewHolder: 加载显示为null");
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

}
