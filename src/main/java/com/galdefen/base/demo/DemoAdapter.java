/*
 * Draws each DemoBean as one text row from item_demo_select, showing the bean's select name
 * followed by the row's position. The row at curposition is yellow and every other row is black.
 * getLayoutId returns the same layout, so the adapter can be keyed by it when it is wrapped.
 */
package com.galdefen.base.demo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.lib.R;

import java.util.List;

public class DemoAdapter extends BaseRecyclerViewAdapter<DemoBean,DemoAdapter.DemoViewHolder>{

    private TextView mItemdemoselect;
    
    public DemoAdapter(Context mContext, List<DemoBean> mList) {
        super(mContext, mList);
    }

    @Override
    public DemoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DemoViewHolder(getItemView(R.layout.item_demo_select,parent,viewType));
	}

	@Override
	public void onBindViewHolder(DemoViewHolder holder, int position,
			DemoBean mItem) {
		// For example, position 3 shows the bean's name followed by "3".
		holder.mItemdemoselect.setText(mItem.getSelectName()+String.valueOf(position));
		// Both branches set a color because holders are reused, so a recycled row would otherwise
		// keep an old highlight.
		if(position==curposition)
		{
			holder.mItemdemoselect.setTextColor(mContext.getResources().getColor(R.color.yellowText));
		}
		else
		{
			holder.mItemdemoselect.setTextColor(mContext.getResources().getColor(R.color.black));
		}
	}
    
    @Override
	public int getLayoutId() {
		return R.layout.item_demo_select;
	}

	class DemoViewHolder extends RecyclerView.ViewHolder {
        private final TextView mItemdemoselect;

        public DemoViewHolder(View itemView) {
            super(itemView);
            mItemdemoselect = (TextView) itemView.findViewById(R.id.item_demo_select);
        }
    }

}
