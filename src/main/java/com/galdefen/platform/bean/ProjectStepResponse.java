/*
 * Empty body, so this type holds exactly what BaseResponse defines.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class ProjectStepResponse extends BaseResponse {
}
