package com.galdefen.platform.action;

import android.content.Intent;
import android.view.MenuItem;

public interface IChinaIdeaparticipateAppDetailAction {
    boolean clickButtonChat(String ideaID, String userID, String userName, String userImage);

    boolean clickMenuJubao(String targetID);

    boolean clickMenuShare(String shareTitle, String shareContent, String url, String thumb);

    /**
     * The listener gets the MenuItem passed alongside and receives only a success flag, not the
     * resulting collect state.
     */
    boolean clickMenuCollect(MenuItem item, String targetID, boolean isCollect, OnClickCollectResponseListener onClickCollectResponseListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    //定义一个回调接口
    public interface OnClickCollectResponseListener {
        void onClickCollectResponseListener(boolean isSuccess);
    }
}
