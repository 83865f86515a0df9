package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 向导中项目信息的第二个页面的表单
 */
public class ProjectCourseResponse extends BaseResponse{
}
