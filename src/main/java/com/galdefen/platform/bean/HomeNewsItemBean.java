/*
 * Declares an ArticleListItemBean subtype adding no members, keeping only inherited state.
 */
package com.galdefen.platform.bean;

public class HomeNewsItemBean extends ArticleListItemBean{
}
