package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/**
 * Action接口
 */
public interface IProjectDetailAction {
    boolean clickMenuMessageList();

    Drawable getIsCollectIcon(boolean isCollect);

    /**
     * The listener receives the server's success flag once the request answers.
     */
    boolean clickMenuCollect(MenuItem item, String projectId, final boolean isCollect, OnClickCollectResponseListener listener);

    boolean clickMenuShare(String iconUrl, String title, String text, String url);

    boolean clickMenuJubao(String projectId);

    boolean clickMenuMore();

    boolean clickButtonChat(String projectId, String userId, String imId, String userName, String userHeadImage);

    boolean clickButtonReadBP();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Passed to clickMenuCollect and called back with the server's success flag.
     */
    interface OnClickCollectResponseListener {
        void onClickCollectResponseListener(boolean isSuccess);
    }
}
