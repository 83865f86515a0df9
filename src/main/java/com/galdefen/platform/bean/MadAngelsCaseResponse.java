package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 经典案例
 */

public class MadAngelsCaseResponse extends BaseListResponse<MadAngelsCaseDataItemBean> {


}
