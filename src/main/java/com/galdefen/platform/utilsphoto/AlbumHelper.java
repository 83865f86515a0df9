/*
 * Reads every image row from the system media store, newest-modified first, and groups the rows by
 * folder bucket id into ImageBucket lists, each holding its ImageItems and a count. One shared
 * instance holds the ContentResolver, which init sets, and a cache of buckets that the first
 * getImagesBucketList call builds. init must run before that first call because the query goes
 * through contentResolver. A refresh clears the cache and rebuilds it from a new query.
 */
package com.galdefen.platform.utilsphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galdefen.base.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册辅助类(单例): 从系统媒体库读出全部图片, 按所在文件夹(bucket)分组.
 * 先 init(context), 再 getImagesBucketList.
 */
public class AlbumHelper {

    /**
     * Created lazily by getHelper on first use and kept for the life of the process.
     */
    private static AlbumHelper instance;

    /**
     * Set only by the first init call; later init calls with another context leave it unchanged.
     */
    private ContentResolver contentResolver;
    /**
     * 文件夹 id -> 文件夹, 保持媒体库返回的顺序(最新的在前)
     */
    private Map<String, ImageBucket> bucketMap = new LinkedHashMap<>();
    /**
     * Becomes true only after a query finishes without SecurityException, so a missing permission
     * leaves it false and the next call queries again.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * 传入 ApplicationContext, 单例不持有 Activity
     */
    public void init(Context context) {
        if (contentResolver == null) {
            contentResolver = context.getContentResolver();
        }
    }

    /**
     * 图片按文件夹分组的列表.
     *
     * @param refresh true 时重新读媒体库; false 时第一次读取后一直用已读出的结果
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // Returns a new list each time, so a caller that changes it does not change bucketMap; the
        // ImageBucket objects in it are shared.
        return new ArrayList<>(bucketMap.values());
    }

    private void buildImagesBucketList() {
        // Cleared first so that a refresh does not append the same images to the buckets a second
        // time.
        bucketMap.clear();
        // The order of these columns fixes the indexes 0 to 3 read with getString below.
        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                String bucketId = cursor.getString(2);
                // The first row seen for a folder creates its bucket and gives it that row's
                // display name, so folders keep the order of their newest image. Example: rows A
                // in X, B in Y, C in X give X:[A, C], then Y:[B].
                ImageBucket bucket = bucketMap.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    bucket.imageList = new ArrayList<>();
                    bucketMap.put(bucketId, bucket);
                }
                bucket.imageList.add(item);
                bucket.count++;
            }
            hasBuildImagesBucketList = true;
        } catch (SecurityException e) {
            // 没有读取存储(媒体)权限时相册为空, 下次再试
            Log.e("AlbumHelper.buildImagesBucketList", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
