/*
 * Holds a file's sequence number and extension; fileSeq is a primitive int, so it reads 0 until
 * set.
 */
package com.galdefen.platform.bean;

public class FilesBean {
    int fileSeq;
    String fileExt;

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
