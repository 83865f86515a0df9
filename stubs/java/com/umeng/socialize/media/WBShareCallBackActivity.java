// Stand-in for Umeng social share's com.umeng.socialize.media.WBShareCallBackActivity (Umeng share is
// not on Maven Central): the screen the Sina Weibo app would call back into after a share. No Weibo
// share is ever started here, so there is nothing to hand on: the screen closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
