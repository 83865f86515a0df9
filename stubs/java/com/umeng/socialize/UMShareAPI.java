// Stand-in for Umeng social share's com.umeng.socialize.UMShareAPI (Umeng share is not on Maven
// Central): the per-process share service. No platform app is ever started by this stand-in, so no
// activity result belongs to it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Results of platform apps come here; there are none (no share or sign-in is ever started), so
     * every result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
