/*
 * Application subclass whose onCreate hands itself to UMengApplicationUtil after the base class
 * finishes, once per app process.
 */
package com.galdefen.platform;

import android.app.Application;

import com.galdefen.library.umeng.galdefen.UMengApplicationUtil;

/**
 * 应用入口: 启动时配置友盟分享(UMengApplicationUtil 说明它应在 Application 的 onCreate() 中调用).
 */
public class GaldefenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UMengApplicationUtil.onCreate(this);
    }
}
