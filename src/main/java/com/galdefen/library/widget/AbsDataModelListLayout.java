/*
 * Abstract data-model layout for widgets that hold a flat list of items. It adds one item-click
 * listener slot reporting the enclosing view, the clicked view and a single position. Subclasses
 * also supply a child view one nesting level shallower than the grand layout's child.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 所有Zonetry自定义数据模型布局的基础，此布局不可被外部实例化
 */
public abstract class AbsDataModelListLayout extends AbsDataModelLayout implements IGaldefenListLayout {
    public AbsDataModelListLayout(Context context) {
        super(context);
    }

    public AbsDataModelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDataModelListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stored and returned here; subclasses decide when to call it.
     */
    OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View enclosingView, View view, int position);
    }

    /**
     * Returns an IGaldefenLayout, one nesting level shallower than the grand layout's version,
     * which returns an IGaldefenListLayout.
     */
    public abstract IGaldefenLayout getNewChildView();

}
