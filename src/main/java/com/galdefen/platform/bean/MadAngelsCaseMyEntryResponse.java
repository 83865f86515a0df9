package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 我的投稿---LIST
 */

public class MadAngelsCaseMyEntryResponse extends BaseListResponse<MadAngelsCaseMyEntryItemBean> {

}
