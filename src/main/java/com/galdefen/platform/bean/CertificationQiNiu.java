package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 人才认证图片的七牛文件信息(CertificationQiNiuFile.file).
 * 目前没有调用方读取它的字段, 所以不声明字段.
 */
public class CertificationQiNiu extends Model {
}
