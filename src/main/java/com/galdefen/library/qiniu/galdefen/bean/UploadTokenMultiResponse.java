/*
 * Response whose list items are UploadTokenMultiItemBean. It also declares string constants for
 * the request parameter keys and for the allowed namespace values.
 */
package com.galdefen.library.qiniu.galdefen.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 获得多个文件的上传token
 */
public class UploadTokenMultiResponse extends BaseListResponse<UploadTokenMultiItemBean>
{
    public static final String PARAM1_NAMESPACE = "namespace";            //文件类型枚举
    public static final String PARAM2_FILES = "files";

    /**
     * These values repeat those in UploadTokenSingleResponse as separate constants, so a new
     * namespace has to be added in both classes.
     */
    public static final String NAMESPACE_AUDIO = "audio";
    public static final String NAMESPACE_DOCS = "docs";
    public static final String NAMESPACE_IMAGE = "image";
    public static final String NAMESPACE_VIDEO = "video";
    public static final String NAMESPACE_AVATAR = "avatar";
    public static final String NAMESPACE_BACKGROUND = "background";
}
