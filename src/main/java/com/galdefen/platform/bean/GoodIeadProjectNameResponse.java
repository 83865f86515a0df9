/*
 * Adds no members to BaseResponse; instances carry only inherited state.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class GoodIeadProjectNameResponse extends BaseResponse {
}
