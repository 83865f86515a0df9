package com.galdefen.library.qiniu.galdefen.bean;

import java.io.Serializable;

/**
 * 多文件上传取 token 时每个文件的参数(/Upload/Token/Multiple 的 files 元素).
 * 请求参数由 Jackson 按 getter 写成 JSON.
 */
public class MultiTokenRequestBody implements Serializable {

    private int fileSeq;// 文件序号, 从 1 起
    private String fileExt;// 扩展名, 如 "png"

    public int getFileSeq() {
        return fileSeq;
    }

    public void setFileSeq(int fileSeq) {
        this.fileSeq = fileSeq;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }
}
