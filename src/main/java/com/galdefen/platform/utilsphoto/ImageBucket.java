/*
 * Serializable holder for a bucket name, its image list and a count.
 */
package com.galdefen.platform.utilsphoto;

import java.io.Serializable;
import java.util.List;

public class ImageBucket implements Serializable{
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
