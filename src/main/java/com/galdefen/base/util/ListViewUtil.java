/*
 * Sizes a ListView through its layout height, set either to the total height of all adapter items
 * or to a given value, so the list is laid out tall enough for its rows.
 */
package com.galdefen.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

    /**
     * 动态计算ListView的高度。
     *
     * @param listView
     */
    public static void fixListViewHeight(ListView listView) {

        // 如果没有设置数据适配器，则不处理。
        ListAdapter listAdapter = listView.getAdapter();
        // Each item view is created fresh, without a recycled view, and measured without
        // constraints. An item whose measure throws adds nothing to the total.
        int totalHeight = 0;
        if (listAdapter != null) {
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listViewItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                try {
                    listViewItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // 统计所有子项的总高度
                    totalHeight += listViewItem.getMeasuredHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The view must already have layout params. Dividers count only between items: 3 items
            // of 40 px with a 2 px divider give 120 + 2 × 2 = 124.
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }

    /**
     * 动态给ListView高度赋值。
     *
     * @param listView
     */
    public static void fixListViewHeightWithValue(ListView listView, int listViewHeight) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        if (listView.getAdapter() == null) {
            // Without an adapter the layout is left unchanged.
            return;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // The value is applied as-is, in pixels, with no check against the item heights.
        params.height = listViewHeight;
        listView.setLayoutParams(params);
    }
}
