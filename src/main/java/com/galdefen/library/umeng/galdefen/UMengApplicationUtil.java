/*
 * Registers app credentials for Weixin, SinaWeibo and QQZone sharing and sets the Sina callback
 * redirect. It then obtains the UMShareAPI instance for the given context.
 */
package com.galdefen.library.umeng.galdefen;

import android.content.Context;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * 配合UMeng功能实现的类
 * 1.应该声明在Application的onCreate()方法中；
 */
public class UMengApplicationUtil {

    public static void onCreate(Context application) {
        //各第三方平台的分享配置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Called last, after every platform setting has been made.
        UMShareAPI.get(application);
    }
}
