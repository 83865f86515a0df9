/*
 * Subclass of Umeng's ShareAction whose only member is a constructor that passes the Activity
 * through.
 */
package com.galdefen.library.umeng.galdefen;

import android.app.Activity;

public class ShareAction extends com.umeng.socialize.ShareAction {

    public ShareAction(Activity context) {
        super(context);
    }

}
