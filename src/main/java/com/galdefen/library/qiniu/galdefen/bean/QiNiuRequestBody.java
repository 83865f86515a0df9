package com.galdefen.library.qiniu.galdefen.bean;

import java.io.Serializable;

/**
 * 七牛上传完成后回调返回的 JSON: 文件所在的 bucket、key、类型和大小, 作为上传结果提交给服务器.
 * 上传失败时七牛返回 error, 成功时 error 为 null.
 */
public class QiNiuRequestBody implements Serializable
{
    private String bucket;
    private String key;
    private String mineType;
    private Integer fileSize;
    private String error;

    public String getBucket()
    {
        return bucket;
    }

    public String getKey()
    {
        return key;
    }

    public String getMineType()
    {
        return mineType;
    }

    public Integer getFileSize()
    {
        return fileSize;
    }

    public String getError()
    {
        return error;
    }
}
