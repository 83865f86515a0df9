/*
 * List response whose items are ArticleListItemBean; it adds nothing to BaseListResponse.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class ArticleListResponse extends BaseListResponse<ArticleListItemBean> {
	
}
