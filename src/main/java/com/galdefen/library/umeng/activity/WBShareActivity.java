/*
 * Empty subclass of Umeng's WBShareCallBackActivity; all of its callback behavior is inherited.
 */
package com.galdefen.library.umeng.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
