/*
 * Investor-side index action that reacts to the apply result on top of the login checks in
 * IndexActionBase.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.widget.LinearLayout;

import com.galdefen.base.util.Log;

public class IndexActionInvestor extends IndexActionBase {
    public IndexActionInvestor(Activity activity) {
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
        // Login code 9 is handled by the base first; this switch only acts on the shared apply
        // code 1023.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INVESTOR_APPLY_REQUEST:
                // Unlike the expert and niuren variants, a failed apply closes the screen without
                // setting a result, so the caller sees the activity's default result unless one
                // was set earlier.
                if (resultCode != Activity.RESULT_OK) {
                    Log.i("Error", "IndexActionInvestor.onActivityResult: 申请失败");
                    mActivity.finish();
                    break;
                }
                // Success only logs and falls through to default; the result and the screen are
                // left unchanged.
                Log.i("TAG", "IndexActionInvestor.onActivityResult: 申请成功");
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
