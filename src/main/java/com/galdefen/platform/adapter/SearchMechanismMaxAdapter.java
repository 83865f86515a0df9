/*
 * Backs a ListView of investment organisations, showing each one's short name. Taps on a row's
 * container go to `MyClick` with code 1, and the row index sits in that container's tag. `setData`
 * replaces the contents in place and refreshes the list. Rows are reused through a `HoldView`
 * stored as the convertView's tag.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.MyClick;

import java.util.ArrayList;

public class SearchMechanismMaxAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean> list;
    private MyClick myclick;

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public SearchMechanismMaxAdapter(Context context, ArrayList<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean> list, MyClick myclick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.myclick = myclick;
        // The caller's list is kept by reference, so a later `setData` clears and refills that
        // same list object.
        this.list = list;
    }

    /**
     * The argument must not be the adapter's own list, because clearing first would empty it
     * before the copy. A null argument throws at `addAll`. A null field is replaced with a new
     * list first.
     */
    public void setData(ArrayList<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
        LogUtils.d("ssssss" + list.size());
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdview = null;
        // A new row inflates the layout and caches its views in a `HoldView` tag. A reused row
        // reads that tag back, which avoids repeated `findViewById` calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_mechanismlater, parent, false);
            holdview = new HoldView();
            holdview.im_01 = (ImageView) convertView.findViewById(R.id.im_01);
            holdview.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holdview.rl_01 = (LinearLayout) convertView.findViewById(R.id.rl_01);
            convertView.setTag(holdview);
        } else {
            holdview = (HoldView) convertView.getTag();
        }
        holdview.tv_content.setText(list.get(position).getShortName());
        // The handler reads this tag to find the tapped row. It is reset on every `getView`, so
        // reused rows report their current position.
        holdview.rl_01.setTag(position);
        holdview.rl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myclick.myclick(view, 1);
            }
        });
        return convertView;
    }

    class HoldView {
        ImageView im_01;
        TextView tv_content;
        LinearLayout rl_01;
    }
}
