/*
 * Shows capital search suggestions as rows carrying each organisation's full name. A tap reports
 * the row index to an optional listener. The base class supplies the bean for each position, and
 * the view holder also finds a rounded logo view in the item layout.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;

import java.util.List;

/**
 * 资本搜索结果列表的Adapter
 */
public class ResultAdapter extends BaseRecyclerViewAdapter<InvestOrgAssociativeWordsItemBean, ResultAdapter.ViewHolder> {

    public ResultAdapter(Context mContext, List<? extends InvestOrgAssociativeWordsItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_fragment_result,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, InvestOrgAssociativeWordsItemBean bean) {
        // `bean` is dereferenced directly, so every entry in the list must be non-null.
        holder.titleText.setText(bean.getFullName());


        // 点击事件
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if(listener!=null){
                    int position=(int)view.getTag();
                    listener.onItemClick(view,position);
                }
            }
        });
    }





    public class ViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView logoImage;
        private TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            logoImage=(RoundedImageView)itemView.findViewById(R.id.logo_image_item_fragment_result);
            titleText=(TextView)itemView.findViewById(R.id.title_text_item_fragment_result);
        }

    }



    //-----------------------------
    // 点击事件
    //-----------------------------

    private OnItemClickListener listener;

    /**
     * Replaces any earlier listener. Passing null turns off tap reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and its position from the last bind.
         */
        void onItemClick(View view, int position);
    }
}
