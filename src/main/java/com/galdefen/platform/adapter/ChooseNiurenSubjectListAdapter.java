/*
 * Lists a person's subjects for selection, with title, price and a tick image in each row. The
 * tick state is read per position from a Boolean map shared with the caller. Clicking a row passes
 * the view and its position to the listener and then rebinds the whole list, so the listener's
 * edits to that map appear without further calls. With no listener set, clicks are ignored.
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
import com.galdefen.platform.bean.NiurenDetailResponse;

import java.util.List;
import java.util.Map;

public class ChooseNiurenSubjectListAdapter extends BaseRecyclerViewAdapter<NiurenDetailResponse.SubjectsBean, ChooseNiurenSubjectListAdapter.ViewHolder> {


    private OnItemClickListener itemClickListener;//声明自定义的接口

    private ViewHolder holder;
    /**
     * Must contain a key for each position shown; a null value cannot unbox to the boolean the
     * tick visibility test needs.
     */
    private Map<Integer, Boolean> selectMap;


    public ChooseNiurenSubjectListAdapter(Context context, List<NiurenDetailResponse.SubjectsBean> list, Map<Integer, Boolean> selectMap) {
        super(context, list);
        this.selectMap = selectMap;
    }

    @Override
    public ChooseNiurenSubjectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //使用自定义的布局文件作为Item
        View view = inflate.inflate(R.layout.item_activity_choose_subject_list, parent, false);
        holder = new ChooseNiurenSubjectListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, NiurenDetailResponse.SubjectsBean bean) {
        // The empty-string concatenation sends the price to setText as text rather than as a
        // number.
        holder.moneyText.setText(bean.getPrice()+"");
        holder.titleText.setText(bean.getTitle());
        // INVISIBLE keeps the tick's space, so titles and prices stay aligned whether or not a row
        // is selected.
        holder.selectImage.setVisibility(selectMap.get(position) ? View.VISIBLE : View.INVISIBLE);
        // The click handler reads this tag instead of the bound position, so the reported position
        // follows the view through recycling.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    int position = (int) view.getTag();
                    itemClickListener.onItemClickListener(view, position);
                    // Runs only when a listener exists; it refreshes all rows so that selection
                    // changes in the map reach every tick.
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
        private TextView moneyText;
        private ImageView selectImage;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text_item_activity_choose_subject_list);
            moneyText = itemView.findViewById(R.id.money_text_item_activity_choose_subject_list);
            selectImage = itemView.findViewById(R.id.select_image_item_activity_choose_subject_list);

        }
    }


}
