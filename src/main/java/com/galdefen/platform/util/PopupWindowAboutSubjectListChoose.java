/*
 * Shows a titled bottom popup with a vertical list and an OK button. The constructor stores the
 * title, the OK listener and the adapter before building the window, because initPopupWindow reads
 * all three. The adapter supplies the rows and the caller's listener handles OK. Within its
 * layout, only a tap on the background closes the popup; OK does not.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.RecyclerView;
import com.galdefen.platform.R;

public class PopupWindowAboutSubjectListChoose extends PopupWindowUtil{
    /**
     * Attached to the OK button as is; null leaves the button without a click handler.
     */
    private View.OnClickListener clickOkButtonListener = null;
    private String title;
    private BaseRecyclerViewAdapter adapter;
    public PopupWindowAboutSubjectListChoose(Activity mActivity, String title, View.OnClickListener clickOkButtonListener
    ,BaseRecyclerViewAdapter adapter) {
        super(mActivity);
        this.title = title;
        this.clickOkButtonListener = clickOkButtonListener;
        this.adapter = adapter;
        // Must come after the three fields are set, since initPopupWindow reads them while
        // building.
        popupWindow = initPopupWindow();
        Log.i("TAG","PopupWindowAboutSubjectListChoose.PopupWindowAboutSubjectListChoose: popupWindox=" + popupWindow);
    }

    @Override
    protected PopupWindow initPopupWindow() {
        // 自定义对应的popupwindow
        popupWindow = new PopupWindow(mActivity);
        // 加载popupwindow的布局文件
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Uses its own layout, unlike the camera and file popups, so every id looked up below must
        // exist in it.
        View layout = inflater.inflate(R.layout.popupwindows_activity_expert_detail, null);
        TextView mTitle = (TextView) layout.findViewById(R.id.title_text_bottom_layout_activity_expert_detail);
        mTitle.setText(title);
        RelativeLayout parent = (RelativeLayout) layout.findViewById(R.id.parent);
        Button mOkButton = (Button) layout.findViewById(R.id.ok_but_bottom_layout_activity_expert_detail);

        RecyclerView recyclerView = (RecyclerView)layout.findViewById(R.id.recycler_view_bottom_layout_activity_expert_detail);
        // 动画
        popupLayout = (LinearLayout) layout.findViewById(R.id.ll_popup);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置focusable使popupwindow成为焦点
        popupWindow.setFocusable(true);
        // Outside taps dismiss the popup, as does the background tap handled below.
        popupWindow.setOutsideTouchable(true);
        // 设置popupwindow startactivity中的那个空间
        popupWindow.setContentView(layout);
        // 布局的监听 退出
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        // 确定按钮的监听
        mOkButton.setOnClickListener(clickOkButtonListener);
        // A LinearLayoutManager with no orientation given lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        Log.i("TAG","PopupWindowAboutSubjectListChoose.initPopupWindow: recyclerView=" + recyclerView + ", adapter=" + adapter +", popupWindow=" + popupWindow);
        recyclerView.setAdapter(adapter);
        return popupWindow;
    }
}
