// Stand-in for Hyphenate EaseUI's com.hyphenate.easeui.ui.EaseBaseActivity (EaseUI is not on Maven
// Central): the base of the app's chat activities (BaseChatMessageActivity), a plain
// FragmentActivity so the chat screens can hold support fragments.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
