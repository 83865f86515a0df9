/*
 * Combines the lifecycle, background command, click, uncaught-exception, network, image and
 * utility contracts into one delegate type, and adds a callback for a title change with a color.
 */
package com.galdefen.base.activity;

import android.view.View;

import com.galdefen.base.image.IImage;
import com.galdefen.base.net.INet;
import com.galdefen.base.util.IBaseUtil;

public interface IActivityDelegate<T> extends IActivityNative, IActictyMethodBackground<T>,
        View.OnClickListener, Thread.UncaughtExceptionHandler, INet, IImage,
        IBaseUtil {

    public void onTitleChanged(CharSequence title, int color);
}
