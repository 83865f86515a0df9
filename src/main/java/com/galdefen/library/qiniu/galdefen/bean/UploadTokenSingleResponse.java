/*
 * Response for a single upload token: extends BaseResponse with one token field. It declares its
 * own parameter-key and namespace constants, with a file-extension key in place of the multi-file
 * list key.
 */
package com.galdefen.library.qiniu.galdefen.bean;

import com.galdefen.base.bean.BaseResponse;

public class UploadTokenSingleResponse extends BaseResponse
{
    public static final String PARAM1_NAMESPACE = "namespace";
    public static final String PARAM2_FILE_EXT = "fileExt";

    public static final String NAMESPACE_AUDIO = "audio";
    public static final String NAMESPACE_DOCS = "docs";
    public static final String NAMESPACE_IMAGE = "image";
    public static final String NAMESPACE_VIDEO = "video";
    public static final String NAMESPACE_AVATAR = "avatar";
    public static final String NAMESPACE_BACKGROUND = "background";

    /**
     * Stays null until setToken is called; getToken returns it unchanged.
     */
    private String  token;    //本人uptoken  String  *

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
