/*
 * Feeds a ListView with one inflated row per InvestOrgAssociativeWordsItemBean, and each row shows
 * that item's full name. getCount reports zero rows for a null list, so getView and getItem are
 * only called for positions inside the list. Rows are recycled: a holder that caches the title
 * TextView travels in each row's tag.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;

import java.util.List;

/**
 * 资本搜索结果的 ListView 适配器(ResultAdapter 的 ListView 版), 每行显示机构全称.
 * 列表按引用保存, 调用方改动列表后 notifyDataSetChanged 即可.
 */
public class ListViewResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<InvestOrgAssociativeWordsItemBean> list;

    public ListViewResultAdapter(Context context, List<InvestOrgAssociativeWordsItemBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows instead of a NullPointerException, so the adapter can be built
        // before any data exists.
        return list == null ? 0 : list.size();
    }

    @Override
    public InvestOrgAssociativeWordsItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after items are inserted or removed the same item can
        // get a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        // First use of a row: inflate without attaching (false) because the ListView adds the row
        // itself, then keep the TextView in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fragment_result, parent, false);
            holdView = new HoldView();
            holdView.titleText = (TextView) convertView.findViewById(R.id.title_text_item_fragment_result);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        holdView.titleText.setText(getItem(position).getFullName());
        return convertView;
    }

    private static class HoldView {
        TextView titleText;
    }
}
