/*
 * Declares a BaseResponse subtype that has no members of its own.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class FeedbackResponse extends BaseResponse {

}
