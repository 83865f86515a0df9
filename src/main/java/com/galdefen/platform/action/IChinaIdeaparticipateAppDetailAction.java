/*
 * Declares click handlers for chat, the Jubao menu, share and collect, plus a hook for activity
 * results. The collect handler also takes the nested OnClickCollectResponseListener, which later
 * receives whether collecting succeeded.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.view.MenuItem;

public interface IChinaIdeaparticipateAppDetailAction {
    boolean clickButtonChat(String userId, String imId, String userName, String userAvatar);

    boolean clickMenuJubao(String targetID);

    boolean clickMenuShare(String image, String title, String content, String url);

    boolean clickMenuCollect(MenuItem item, String targetID, boolean isCollect, OnClickCollectResponseListener onClickCollectResponseListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    //定义一个回调接口
    public interface OnClickCollectResponseListener {
        void onClickCollectResponseListener(boolean isSuccess);
    }
}
