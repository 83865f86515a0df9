package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/***
 * 好点子竞赛，我发布的项目，已结束
 */
public class GoodIdeaProjectPublishedFinishedResponse extends BaseResponse {
}
