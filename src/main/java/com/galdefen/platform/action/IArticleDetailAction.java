/*
 * Declares the article detail screen's menu actions: toggling the collect state with a callback
 * for the result, sharing, opening a report screen, forwarding activity results and choosing the
 * collect icon.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public interface IArticleDetailAction {

    boolean clickMenuCollect(MenuItem menu, String articleId, boolean isCollect, OnClickCollectResponseListener listener);

    boolean clickMenuShare(String logo,String title,String summary,String url);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean clickMenuJubao(String articleId);

    Drawable getIsCollectIcon(boolean isCollect);

    interface OnClickCollectResponseListener {
        void onClickCollectResponseListener(boolean isCollect);
    }
}
