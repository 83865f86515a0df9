/*
 * Base chat screen that sets a layout supplied by the subclass and remembers the chat target from
 * the "imId" intent extra. When a new intent names a different target, the screen restarts itself.
 */
package com.galdefen.library.ease.galdefen.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;

public abstract  class BaseChatMessageActivity extends EaseBaseActivity {

    private String toChatUserId;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toChatUserId = getIntent().getExtras().getString("imId");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //会话对象不同时重新打开页面
        String userId = intent.getStringExtra("imId");
        // A null or different id fails this test, so the current screen closes and a fresh one
        // starts for the new target.
        if(toChatUserId.equals(userId)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }

    public String getToChatUserId() {
        return toChatUserId;
    }
}
