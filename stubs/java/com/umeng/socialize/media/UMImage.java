// Stand-in for Umeng social share's com.umeng.socialize.media.UMImage (Umeng share is not on Maven
// Central): the picture of a share, given as a bitmap or as an address/path.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    @Override
    public String toString() {
        return bitmap != null ? "UMImage{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}" : "UMImage{" + url + "}";
    }
}
