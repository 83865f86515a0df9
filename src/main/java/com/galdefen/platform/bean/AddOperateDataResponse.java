/*
 * Carries only what BaseResponse defines and declares nothing further.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class AddOperateDataResponse extends BaseResponse{

}
