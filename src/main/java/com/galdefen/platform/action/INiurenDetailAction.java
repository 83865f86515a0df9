/*
 * Callbacks for the detail screen's buttons and menu items, plus the handling of activity results
 * and the choice of the collect icon.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.platform.bean.NiurenDetailResponse;

import java.util.List;
import java.util.Map;

public interface INiurenDetailAction {
    boolean clickButtonOk(NiurenDetailResponse.SubjectsBean subjects);

    /**
     * checkedMap holds one Boolean per Integer key and is passed alongside the subject list.
     */
    boolean clickButtonApply(View parentView, List<NiurenDetailResponse.SubjectsBean> subjects, Map<Integer, Boolean> checkedMap);

    boolean clickMenuMore();

    boolean clickButtonChat(String userId, String imId, String userName, String userAvatar);

    boolean clickMenuFocus(MenuItem item, String username, boolean isUserBean, final OnClickFocusResponseListener onClickFocusResponseListener);

    boolean clickMenuMessageList();


    /**
     * Receives the boolean result of a clickMenuFocus call.
     */
    interface OnClickFocusResponseListener {
        void onClickFocusResponseListener(boolean result);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean clickMenuShare(String image, String title, String text, String url);

    boolean clickMenuJubao(String detailId);

    /**
     * Picks the drawable from a single boolean result.
     */
    Drawable getIsCollectIcon(boolean result);
}
