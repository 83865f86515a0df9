/*
 * Declares a BaseResponse subtype with no added fields or methods.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class GoodIeadProjectIntroduceResponse extends BaseResponse {
}
