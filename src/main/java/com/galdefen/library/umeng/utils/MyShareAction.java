/*
 * ShareAction subclass whose open() override only calls super, so its behavior matches the Umeng
 * class.
 */
package com.galdefen.library.umeng.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;

public class MyShareAction extends ShareAction {

    public MyShareAction(Activity context) {
        super(context);
    }

    @Override
    public void open() {
        super.open();
    }
}
