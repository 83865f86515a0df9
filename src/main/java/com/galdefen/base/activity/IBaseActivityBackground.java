/*
 * A package-private union of the same contracts as IActivityDelegate, without the title-change
 * callback.
 */
package com.galdefen.base.activity;

import android.view.View;

import com.galdefen.base.image.IImage;
import com.galdefen.base.net.INet;
import com.galdefen.base.util.IBaseUtil;

interface IBaseActivityBackground<T> extends IActivityNative, IActictyMethodBackground<T>,
        View.OnClickListener, Thread.UncaughtExceptionHandler, INet, IImage,
        IBaseUtil {

}
