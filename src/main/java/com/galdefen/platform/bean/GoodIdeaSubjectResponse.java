package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 好点子竞赛，我参与的课题
 */
public class GoodIdeaSubjectResponse extends BaseResponse {
}
