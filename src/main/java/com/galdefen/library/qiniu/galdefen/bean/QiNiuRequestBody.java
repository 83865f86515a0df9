package com.galdefen.library.qiniu.galdefen.bean;

import com.galdefen.platform.bean.QiNiuRequstBody;

/**
 * 七牛上传的结果(QiNiuUpload 把七牛的响应 JSON 解析成它), 之后原样作为 logo/avatarBody 等参数提交.
 * bucket/key/mineType/fileSize 沿用已有的 QiNiuRequstBody; 上传失败时七牛返回 error, 成功时 error 为 null.
 */
public class QiNiuRequestBody extends QiNiuRequstBody {

    private String error;

    public String getError() {
        return error;
    }
}
