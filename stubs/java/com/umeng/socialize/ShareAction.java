// Stand-in for Umeng social share's com.umeng.socialize.ShareAction (Umeng share is not on Maven
// Central): a fluent builder of one share, then open() for the share board. No share platform is
// reachable here, so open() shows no board and tells the callback (on the main looper) that
// sharing is not available, through onError. Nothing is sent anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private UMShareListener callback;
    private final ShareContent content = new ShareContent();

    /**
     * @param activity the screen the share board would open over
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        content.mTitle = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        content.mMedia = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        content.mTargetUrl = targetUrl;
        return this;
    }

    /**
     * Where the share board would open; there is no board, so this is accepted and ignored.
     */
    public ShareAction withShareBoardDirection(View anchor, int gravity) {
        return this;
    }

    /**
     * Takes over the set fields of shareContent (fields left null keep their value).
     */
    public ShareAction setShareContent(ShareContent shareContent) {
        if (shareContent != null) {
            if (shareContent.mTitle != null) {
                content.mTitle = shareContent.mTitle;
            }
            if (shareContent.mText != null) {
                content.mText = shareContent.mText;
            }
            if (shareContent.mTargetUrl != null) {
                content.mTargetUrl = shareContent.mTargetUrl;
            }
            if (shareContent.mMedia != null) {
                content.mMedia = shareContent.mMedia;
            }
        }
        return this;
    }

    /**
     * The platforms the share board would offer; there is no board, so this is accepted and
     * ignored.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    /**
     * Would show the share board. No platform is available, so the callback
     * gets onError (platform null: none was chosen) with the reason.
     */
    public void open() {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final Throwable reason = new UnsupportedOperationException("sharing is not available (no share platform in this build): "
                + content.mTitle);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, reason);
            }
        });
    }
}
