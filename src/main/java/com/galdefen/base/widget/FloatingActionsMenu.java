/*
 * Subclasses the library menu without adding any behaviour. Both constructors pass their arguments
 * straight through, so the class can be built in code or inflated from an XML layout.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 悬浮按钮菜单, 即 getbase floatingactionbutton 的 FloatingActionsMenu, 布局里写这个类名.
 */
public class FloatingActionsMenu extends com.getbase.floatingactionbutton.FloatingActionsMenu {

    public FloatingActionsMenu(Context context) {
        super(context);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
