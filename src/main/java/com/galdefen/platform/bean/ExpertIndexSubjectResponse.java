package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

///专家首页特有话题
public class ExpertIndexSubjectResponse extends BaseListResponse<ExpertSubjectListMyItemBean> {
}
