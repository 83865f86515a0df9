/*
 * Saves a bitmap as a timestamped PNG in an image folder and deletes or checks files.
 * saveBitmapToFile uses SD_PATH_IMAGE when external storage is mounted and INNER_PATH_IMAGE
 * otherwise. It creates that folder through createDir and names the file with createIMGName.
 * delFile and deleteDir always act on SD_PATH_IMAGE, whichever folder the save used. Both path
 * fields are public, static and mutable, so reassigning them redirects every later call.
 */
package com.galdefen.platform.utilsphoto;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;

import com.galdefen.base.constant.FileInfo;
import com.galdefen.base.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class FileUtils {
    /**
     * delFile appends a file name straight onto this string with no separator, so the value needs
     * a trailing separator for that lookup to land inside the folder.
     */
    public static String SD_PATH_IMAGE = FileInfo.IMAGE_PATH;
    public static String INNER_PATH_IMAGE = FileInfo.IMAGE_CACHE_PATH;

    public static boolean isExternalUsed() {
        // True only for the exact MEDIA_MOUNTED state; a read-only mount counts as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //创建目录
    public static File createDir(String path) {
        File dir = new File(path);
        // The mkdirs result is not checked, so the returned File may still not exist.
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    //创建文件的名称
    private static String createIMGName() {
        StringBuffer sb = new StringBuffer();
        sb.append("IMG_");
        // Precision is one second, so two saves in the same second share a name and the second
        // overwrites the first.
        sb.append(DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)).toString());
        sb.append(".png");
        return sb.toString();
    }


    /**
     * @param bmp 图片
     * @return 图片路径,或者失败后为空
     * @功能描述 将bitmap 转出图片并保存在指定目录,并返回图片路径
     */
    public static String saveBitmapToFile(Bitmap bmp) {
        String path;FileOutputStream fos = null;
        if(isExternalUsed()){
            path = SD_PATH_IMAGE;

        }else{
            path = INNER_PATH_IMAGE;
        }
        Log.i("TAG", "FileUtils.saveBitmapToFile: sd="+SD_PATH_IMAGE+";inner="+INNER_PATH_IMAGE);
        File imageFile = createDir(path);
        Log.i("TAG", "FileUtils.saveBitmapToFile: imageFile is exist="+imageFile.exists());
        String imagePath = imageFile.getAbsolutePath()+File.separator+createIMGName();
        Log.i("TAG", "FileUtils.saveBitmapToFile: imagePath="+imagePath);
        File image = new File(imagePath);
        Log.i("TAG", "FileUtils.saveBitmapToFile: image="+image.getAbsolutePath());
        try {
            if(!image.exists()){
                image.createNewFile();
            }
            Log.i("TAG", "FileUtils.saveBitmapToFile: imagePath="+image.getAbsolutePath()+"; isExist="+image.exists());
            // Opening the stream truncates any existing file with the same name.
            fos = new FileOutputStream(image);
            if (fos != null) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                return image.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i("TAG", "FileUtils.saveBitmapToFile: FileNotFound="+e );
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "FileUtils.saveBitmapToFile: Exception="+e );
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * @param fileName
     * @功能描述 :删除指定路径下文件
     */
    public static void delFile(String fileName) {
        File file = new File(SD_PATH_IMAGE + fileName);
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    /**
     * @功能描述 删除文件下的所有文件
     */
    public static void deleteDir() {
        // Removes the folder itself, not only its contents; the next save recreates it through
        // createDir.
        deleteDir(new File(SD_PATH_IMAGE));
    }

    // 递归删除目录及其内容
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Depth-first recursion empties each subfolder before its own delete, because a directory
        // can only be deleted once it is empty.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDir(file);
        }
        dir.delete();
    }


    /**
     * Gives false for a missing path and also when File construction throws, for example on a null
     * argument.
     */
    public static boolean fileIsExists(String p) {
        try {
            File f = new File(p);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
