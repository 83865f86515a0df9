/*
 * Serializable bean that pairs a file sequence number with its upload token;
 * UploadTokenMultiResponse holds a list of these items.
 */
package com.galdefen.library.qiniu.galdefen.bean;

import java.io.Serializable;

public class UploadTokenMultiItemBean implements Serializable
{
    private int fileSeq;
    private String token;

    public int getFileSeq()
    {
        return fileSeq;
    }

    public void setFileSeq(int fileSeq)
    {
        this.fileSeq = fileSeq;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
