package com.galdefen.base.activity;

import android.view.View;

import com.galdefen.base.image.IImage;
import com.galdefen.base.net.INet;
import com.galdefen.base.util.IBaseUtil;

/**
 * 需要更加详细的规范请参考相应的接口，请从本类再向父类继承
 */
public interface IBaseActivity<T> extends IActictyMethodStandard<T>,
        IActictyMethodBackground<T>, View.OnClickListener,
        Thread.UncaughtExceptionHandler, INet, IImage,
        IBaseUtil {

}
