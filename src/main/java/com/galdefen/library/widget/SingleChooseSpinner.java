/*
 * Single-select drop-down made of one text view showing the current choice and a ListPopupWindow
 * created on each tap. Both setData overloads funnel into setDataList, which stores the list and
 * selects index 0; selectPosition then drives the shown text and getSelectItem. Names come from
 * getName, so String arrays and ISpinnerGet beans are handled alike.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单选下拉框: 显示已选项的名称, 点击后弹出选项列表.
 * 数据可以是字符串数组, 也可以是实现了 ISpinnerGet 的 bean 列表(保留调用方的列表引用).
 * 像系统 Spinner 一样, setData 后默认选中第一项; 只有用户点选才回调 OnSelectListener.
 */
public class SingleChooseSpinner extends LinearLayout implements View.OnClickListener {

    /** 弹出列表默认最多显示的行数 */
    private static final int DEFAULT_LIST_ROWS = 5;

    private TextView contentText;

    private List<?> data = new ArrayList<Object>();
    /**
     * Set only by setSelectItem, which stores -1 unless the index lies inside data.
     */
    private int selectPosition = -1;
    private int listListRaw = DEFAULT_LIST_ROWS;
    private OnSelectListener onSelectListener;
    private ListPopupWindow popupWindow;

    public SingleChooseSpinner(Context context) {
        this(context, null);
    }

    public SingleChooseSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChooseSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_choose_spinner, this);
        contentText = (TextView) findViewById(R.id.content_choose_spinner);
        contentText.setOnClickListener(this);
    }

    public void setData(String[] items) {
        // Arrays.asList wraps the array without copying, so later writes to the array show up in
        // the popup names.
        setDataList(items == null ? new ArrayList<String>() : Arrays.asList(items));
    }

    public void setData(List<? extends ISpinnerGet> items) {
        setDataList(items == null ? new ArrayList<ISpinnerGet>() : items);
    }

    private void setDataList(List<?> items) {
        data = items;
        setSelectItem(data.isEmpty() ? -1 : 0);
    }

    /**
     * 选中第 position 项(不回调监听); 越界时清空选择.
     */
    public void setSelectItem(int position) {
        // For example, 3 on a three-item list is out of range and clears both the selection and
        // the displayed text.
        selectPosition = position >= 0 && position < data.size() ? position : -1;
        contentText.setText(selectPosition < 0 ? "" : getName(selectPosition));
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * @return 选中项(String 或 setData 传入的 bean), 没有选中时为 null
     */
    public Object getSelectItem() {
        return selectPosition < 0 ? null : data.get(selectPosition);
    }

    public CharSequence getContentText() {
        return contentText.getText();
    }

    /**
     * 弹出列表最多显示的行数, 超出时列表滚动.
     */
    public void setListListRaw(int rows) {
        // Read only when the popup is built, so a change applies from the next tap.
        listListRaw = rows;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private String getName(int position) {
        Object item = data.get(position);
        return item instanceof ISpinnerGet ? ((ISpinnerGet) item).getSelectName() : String.valueOf(item);
    }

    @Override
    public void onClick(View v) {
        // With no data a tap does nothing, so no empty popup appears.
        if (data.isEmpty()) return;
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            names.add(getName(i));
        }
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(contentText);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        // Height is capped only when there are more names than allowed rows, each row counting as
        // the larger of the anchor height and 48dp: 10 names, 5 rows, an 80px anchor and density 2
        // give 5 × max(80, 96) = 480px, and the list scrolls.
        if (names.size() > listListRaw) {
            popupWindow.setHeight(listListRaw * Math.max(contentText.getHeight(),
                    (int) (48 * getResources().getDisplayMetrics().density)));
        }
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored before the listener runs, so the callback sees the new
                // value in getSelectPosition and getSelectItem.
                popupWindow.dismiss();
                setSelectItem(position);
                if (onSelectListener != null) onSelectListener.selectListener(position);
            }
        });
        popupWindow.show();
    }

    /**
     * 下拉框中显示的 bean 实现此接口, 返回显示的名称
     */
    public interface ISpinnerGet {
        String getSelectName();
    }

    public interface OnSelectListener {
        void selectListener(int selectPosition);
    }
}
