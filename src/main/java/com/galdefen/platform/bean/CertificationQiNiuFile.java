/*
 * Pairs an integer certification type with one CertificationQiNiu file object, as a plain holder
 * for a certification image submission.
 */
package com.galdefen.platform.bean;

/**
 * 功能: 人才认证图片提交信息类
 */

public class CertificationQiNiuFile {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int certType;
    private CertificationQiNiu file;

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public CertificationQiNiu getFile() {
        return file;
    }

    public void setFile(CertificationQiNiu file) {
        this.file = file;
    }
}
