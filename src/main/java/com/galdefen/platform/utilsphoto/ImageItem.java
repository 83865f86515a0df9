package com.galdefen.platform.utilsphoto;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 相册里的一张图片(由 AlbumHelper 从系统媒体库读出)
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 3470563327164826512L;

    /**
     * 缩略图边长上限(像素): 缩略图要放进 Intent 传回, 不能太大
     */
    private static final int THUMB_SIZE = 200;

    public String imageId;
    public String imagePath;
    /**
     * 位图不参与序列化, 需要时从 imagePath 重新读
     */
    private transient Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    /**
     * 图片的缩略位图, 第一次调用时按 THUMB_SIZE 缩小读取; 文件读不出时为 null.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            bitmap = SystemCameraOrPhotoActivityUtil.decodeSampledBitmap(imagePath, THUMB_SIZE);
        }
        return bitmap;
    }
}
