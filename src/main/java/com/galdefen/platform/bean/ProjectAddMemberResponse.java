package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 添加团队成员
 */
public class ProjectAddMemberResponse extends BaseResponse{
}
