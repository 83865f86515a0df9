/*
 * Abstract data-model layout that adds one item-click listener slot carrying both a parent and a
 * child position, for widgets with two levels of items. The listener is only stored and returned
 * here. Subclasses must also supply getNewChildView, which returns a list-level child as
 * IGaldefenGrandLayout requires.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 所有Zonetry自定义数据模型布局的基础，此布局不可被外部实例化
 */
public abstract class AbsDataModelGrandLayout extends AbsDataModelLayout implements IGaldefenGrandLayout {
    public AbsDataModelGrandLayout(Context context) {
        super(context);
    }

    public AbsDataModelGrandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDataModelGrandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Reports the clicked view with its parent container, plus the parent's position and the
     * child's position inside it.
     */
    public interface OnItemClickListener {
        void onItemClick(View parentView, View view, int parentPosition, int childPosition);
    }
}
