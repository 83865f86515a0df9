/*
 * Multi-select drop-down built from one inflated layout: a title, a row showing the chosen names,
 * and a panel of check boxes, one per data item. Selection is kept in selectionPositionMap keyed
 * by index; notifyDataSetChanged, setSelectedPositions and each check box listener all read or
 * write that one map and then refresh the summary through updateContentText. Check boxes are
 * rebuilt from scratch on every notifyDataSetChanged.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选下拉框: 已选项的名称用"/"连接显示, 点击后展开(再点收起)带勾选框的选项区.
 * setData 保留调用方的列表引用, 列表就地改动后调用 notifyDataSetChanged 刷新.
 * 选择状态按位置记录, 用户每次勾选或取消都回调 OnSelectListener.
 */
public class MultiChooseSpinner extends LinearLayout implements View.OnClickListener {

    private TextView titleText;
    private TextView contentText;
    private LinearLayout optionsLayout;

    /**
     * Starts as an empty list so every method can iterate it before setData is called.
     */
    private List<? extends ISpinnerGet> data = new ArrayList<ISpinnerGet>();
    /** 位置 -> 是否选中 */
    private Map<Integer, Boolean> selectionPositionMap = new HashMap<Integer, Boolean>();
    private OnSelectListener onSelectListener;

    public MultiChooseSpinner(Context context) {
        this(context, null);
    }

    public MultiChooseSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiChooseSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_choose_spinner, this);
        titleText = (TextView) findViewById(R.id.title_choose_spinner);
        contentText = (TextView) findViewById(R.id.content_choose_spinner);
        optionsLayout = (LinearLayout) findViewById(R.id.options_choose_spinner);
        contentText.setOnClickListener(this);
    }

    public void setData(List<? extends ISpinnerGet> items) {
        // A null list becomes an empty one; old selections are cleared because indexes into the
        // previous list would point at different items.
        data = items == null ? new ArrayList<ISpinnerGet>() : items;
        selectionPositionMap.clear();
        notifyDataSetChanged();
    }

    /**
     * 数据列表改动后重建选项; 超出新列表长度的选择被丢弃.
     */
    public void notifyDataSetChanged() {
        // Iterates over a copy of the keys because removing from a HashMap while iterating its key
        // set throws ConcurrentModificationException.
        for (Integer position : new ArrayList<Integer>(selectionPositionMap.keySet())) {
            if (position >= data.size()) selectionPositionMap.remove(position);
        }
        optionsLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(data.get(i).getSelectName());
            // The state is set before the listener is attached, so rebuilding boxes restores
            // selections without firing onSelectListener.
            checkBox.setChecked(isSelected(i));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking stores false rather than removing the key, which is why
                    // isSelected treats a missing and a false entry alike; the listener receives
                    // the live map, not a copy.
                    selectionPositionMap.put(position, isChecked);
                    updateContentText();
                    if (onSelectListener != null)
                        onSelectListener.onSelectListener(selectionPositionMap, getSelectItemPositions());
                }
            });
            optionsLayout.addView(checkBox);
        }
        // Also runs for an empty list, so the summary is cleared when the data shrinks to nothing.
        updateContentText();
    }

    /**
     * 选中给定位置(其余取消), 不回调监听.
     */
    public void setSelectedPositions(List<Integer> positions) {
        selectionPositionMap.clear();
        if (positions != null) {
            for (Integer position : positions) {
                // Null, negative and out-of-range indexes are ignored, and duplicates collapse
                // into one key.
                if (position != null && position >= 0 && position < data.size())
                    selectionPositionMap.put(position, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @return 已选位置, 从小到大
     */
    public List<Integer> getSelectItemPositions() {
        List<Integer> positions = new ArrayList<Integer>();
        // Scans by index over the current data, which yields ascending order and ignores any key
        // beyond the list end.
        for (int i = 0; i < data.size(); i++) {
            if (isSelected(i)) positions.add(i);
        }
        return positions;
    }

    /**
     * @return 已选的 bean(setData 传入列表中的元素), 按位置排序
     */
    public List<? extends ISpinnerGet> getSelectItems() {
        List<ISpinnerGet> items = new ArrayList<ISpinnerGet>();
        for (Integer position : getSelectItemPositions()) {
            items.add(data.get(position));
        }
        return items;
    }

    /**
     * 找出与给定条目名称相同的选项位置, 用来回显已有的选择.
     * 条目可以是 ISpinnerGet(按 getSelectName 比较)、IGetTitle(按标题比较, 如已填的运营数据项)
     * 或 IGetContent(按 getSelectName 比较), 其他对象按 toString 比较.
     */
    public List<Integer> getSelectPositions(List<?> selectItems) {
        List<Integer> positions = new ArrayList<Integer>();
        if (selectItems == null) return positions;
        for (Object item : selectItems) {
            if (item == null) continue;
            Object name = item instanceof ISpinnerGet ? ((ISpinnerGet) item).getSelectName()
                    : item instanceof com.galdefen.base.util.assign.IGetTitle
                    ? ((com.galdefen.base.util.assign.IGetTitle) item).getTitle()
                    : item instanceof com.galdefen.base.util.assign.IGetContent
                    ? ((com.galdefen.base.util.assign.IGetContent) item).getSelectName() : item;
            // Each item claims the first unclaimed position with an equal name, so repeated names
            // map to distinct options: with names A, B, A and items A, A the result is 0, 2. Items
            // with no match add nothing, so the result can be shorter than the input.
            for (int i = 0; i < data.size(); i++) {
                if (name != null && String.valueOf(name).equals(data.get(i).getSelectName())
                        && !positions.contains(i)) {
                    positions.add(i);
                    break;
                }
            }
        }
        return positions;
    }

    public CharSequence getContentText() {
        return contentText.getText();
    }

    public void setTitleText(String title) {
        titleText.setText(title);
        // A null title hides the title row; an empty string keeps it visible.
        titleText.setVisibility(title == null ? GONE : VISIBLE);
    }

    /** 是否显示已选内容那一行 */
    public void setContentLayoutShow(boolean show) {
        contentText.setVisibility(show ? VISIBLE : GONE);
    }

    /** 是否展开选项区 */
    public void setSpinnerShow(boolean show) {
        optionsLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private boolean isSelected(int position) {
        Boolean selected = selectionPositionMap.get(position);
        return selected != null && selected;
    }

    private void updateContentText() {
        StringBuilder builder = new StringBuilder();
        for (ISpinnerGet item : getSelectItems()) {
            // The separator goes before every name but the first; selecting positions 0 and 2 of
            // X, Y, Z shows X/Z.
            if (builder.length() > 0) builder.append("/");
            builder.append(item.getSelectName());
        }
        contentText.setText(builder);
    }

    @Override
    public void onClick(View v) {
        // Each tap on the summary row flips the option panel between shown and hidden.
        setSpinnerShow(optionsLayout.getVisibility() != VISIBLE);
    }

    /**
     * 多选框中显示的 bean 实现此接口, 返回显示的名称
     */
    public interface ISpinnerGet {
        String getSelectName();
    }

    public interface OnSelectListener {
        void onSelectListener(Map<Integer, Boolean> selectionPositionMap, List<Integer> selectPositions);
    }
}
