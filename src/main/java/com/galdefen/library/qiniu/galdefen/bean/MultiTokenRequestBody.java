package com.galdefen.library.qiniu.galdefen.bean;

import java.io.Serializable;

/**
 * 多文件上传取 token 时 files 列表的一项: 文件序号(从 1 开始)和扩展名.
 */
public class MultiTokenRequestBody implements Serializable
{
    private int fileSeq;
    private String fileExt;

    public int getFileSeq()
    {
        return fileSeq;
    }

    public void setFileSeq(int fileSeq)
    {
        this.fileSeq = fileSeq;
    }

    public String getFileExt()
    {
        return fileExt;
    }

    public void setFileExt(String fileExt)
    {
        this.fileExt = fileExt;
    }
}
