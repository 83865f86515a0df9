// Stand-in for Umeng social share's com.umeng.socialize.Config (Umeng share is not on Maven Central):
// the Sina Weibo redirect address the app configures at start.
package com.umeng.socialize;

public class Config {

    public static String REDIRECT_URL;
}
