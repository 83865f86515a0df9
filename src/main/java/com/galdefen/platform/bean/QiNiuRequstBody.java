/*
 * Carries four upload parameters as fields. Public constants hold each parameter's name as a
 * string, so callers can refer to the matching key without retyping the literal.
 */
package com.galdefen.platform.bean;

public class QiNiuRequstBody {
    public final static String param1="bucket";
    public final static String param2="key";
    public final static String param3="mineType";
    public final static String param4="fileSize";

    private String bucket;
    private String key;
    private String mineType;
    /**
     * Boxed Integer, so an unset size reads back as null rather than 0.
     */
    private Integer fileSize;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }


}
