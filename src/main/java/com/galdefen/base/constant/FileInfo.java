/*
 * Builds the app's local file paths once, when the class is loaded. The root is the external
 * storage directory if it is mounted and the system root directory otherwise. BASE_PATH is appdata
 * under that root, and the other paths are subfolders of BASE_PATH.
 */
package com.galdefen.base.constant;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件详细信息
 */
public class FileInfo {
    /** 根目录 */
    public static final String ROOT_PATH = getRootPath();
    /** 软件SD卡根目录 */
    public static final String BASE_PATH = getRootPath() + File.separator
            + "appdata";
    /** 软件缓存目录：SD卡根目录\appdata\imagecache */
    public static final String IMAGE_CACHE_PATH = BASE_PATH + File.separator
            + "imagecache";
    /** 图片上传目录：SD卡根目录\appdata\image */
    public static final String IMAGE_PATH = BASE_PATH + File.separator
            + "image";
    /** APP数据储存：SD卡根目录\appdata\m */
    public static final String DATA_PATH = BASE_PATH + File.separator + "m";
    /** 软件日志目录：SD卡根目录\appdata\log */
    public static final String LOG_PATH = BASE_PATH + File.separator + "log";

    private static final String getRootPath() {
        // The branch is chosen from the storage state at the moment of the call, so the constants
        // keep whatever state held when FileInfo was first loaded.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) ? Environment
                .getExternalStorageDirectory().getPath() : Environment
                .getRootDirectory().getPath();
    }
}
