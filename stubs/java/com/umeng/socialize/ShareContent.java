// Stand-in for Umeng social share's com.umeng.socialize.ShareContent (Umeng share is not on Maven
// Central): what a share carries, set field by field by the app.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {

    public String mTitle;
    public String mText;
    public String mTargetUrl;
    public UMImage mMedia;
}
