package com.galdefen.base.util;

import com.galdefen.base.image.IImage;
import com.galdefen.base.net.INet;
import com.galdefen.base.util.assign.IAssign;

public interface IBaseUtil extends INet, IImage, IAssign {

    /**
     * show the msg
     *
     * @param obj
     */
    void showToast(Object obj);

    /**
     * post event
     *
     * @param event
     */
    void post(Object event);
}
