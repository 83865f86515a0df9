/*
 * Niuren-side index action whose apply-result handling matches IndexActionExpert, log text
 * included, built on the login checks in IndexActionBase.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.widget.LinearLayout;

import com.galdefen.base.util.Log;

public class IndexActionNiuren extends IndexActionBase {
    public IndexActionNiuren(Activity activity) {
        super(activity);
    }

    @Override
    public void startApplyActivity() {
    }

    @Override
    public boolean checkApply() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base handles code 9, this switch acts on 1023, the value all three apply
        // request codes in IndexAction share.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NIUREN_APPLY_REQUEST:
                // A non-OK result is forwarded as RESULT_CANCELED and the screen finishes.
                if (resultCode != Activity.RESULT_OK) {
                    Log.e("Error", "IndexActionExpert.onActivityResult: 申请失败");
                    mActivity.setResult(Activity.RESULT_CANCELED);
                    mActivity.finish();
                    break;
                }

                Log.i("TAG", "IndexActionExpert.onActivityResult: 申请成功");
                // On RESULT_OK the result is forwarded but the screen stays open; execution falls
                // through to the empty default.
                mActivity.setResult(Activity.RESULT_OK);

            default:
                break;
        }
    }

    @Override
    public PopupMenu initPopupMenu(LinearLayout titleLayout, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(mActivity, titleLayout);
        MenuInflater popupMenuInflater = popupMenu.getMenuInflater();
        popupMenuInflater.inflate(menuRes, popupMenu.getMenu());
        return popupMenu;
    }
}
