/*
 * Holds the two values returned after a project is created and joined: the isRedbag flag and the
 * redbagID number. It extends the ActiveAndroid Model and is marked as a success payload through
 * IResponseSuccess.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.bean.IResponseSuccess;

/**
 * 功能: 创建项目并参与
 */

public class ChinaIdeaProjectCreateAndParticipateBean extends Model implements IResponseSuccess {

    /**
     * isRedbag : true
     * redbagID : 3
     */

    private boolean isRedbag;
    /**
     * Primitive int and boolean fields default to 0 and false, so an absent value cannot be told
     * apart from a real zero or false.
     */
    private int redbagID;

    public boolean isIsRedbag() {
        return isRedbag;
    }

    public void setIsRedbag(boolean isRedbag) {
        this.isRedbag = isRedbag;
    }

    public int getRedbagID() {
        return redbagID;
    }

    public void setRedbagID(int redbagID) {
        this.redbagID = redbagID;
    }
}
