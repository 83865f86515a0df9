/*
 * Declares the actions an organization detail screen delegates: report, share, post, more, chat
 * and the collect icon lookup. It also covers collect toggling with a callback for its result and
 * forwarding of activity results.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

public interface IOrganizationDetailAction {
    boolean clickMenuJubao(String keyId);

    boolean clickMenuShare(String imageResId, String title, String content, String url);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean clickButtonPost(View parentView, String organiationName);

    boolean clickButtonMore();

    boolean clickMenuCollect(MenuItem menu, String organizationId, boolean isCollect, OnClickCollectResponseListener listener);

    Drawable getIsCollectIcon(boolean b);

    boolean clickMenuChat();

    /**
     * Receives whether the collect request started by clickMenuCollect succeeded.
     */
    public interface OnClickCollectResponseListener {
        void onClickCollectResponseListener(boolean success);
    }
}
