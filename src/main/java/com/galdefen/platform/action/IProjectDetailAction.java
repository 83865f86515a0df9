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
     * The listener receives the collect state once the request answers.
     */
    boolean clickMenuCollect(MenuItem item, String projectId, final boolean isCollect, OnClickCollectResponseListener listener);

    boolean clickMenuShare(String title, String text, String iconUrl, String url);

    boolean clickMenuJubao(String projectId);

    boolean clickMenuMore();

    boolean clickButtonChat(String userId, String userName, String userHeadImage, String projectId, String titlePic);

    boolean clickButtonReadBP();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Passed to clickMenuCollect and called back with the resulting collect state.
     */
    interface OnClickCollectResponseListener {
        void onClickCollectResponseListener(boolean isCollect);
    }
}
