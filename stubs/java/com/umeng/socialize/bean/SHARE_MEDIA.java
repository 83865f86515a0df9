// Stand-in for Umeng social share's com.umeng.socialize.bean.SHARE_MEDIA (Umeng share is not on Maven
// Central): the platforms the app offers on its share board.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
