/*
 * Response for the entrepreneurship highlights call, adding no fields to BaseResponse.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class EntrepreneurshipHighlightsResponse extends BaseResponse {
}
