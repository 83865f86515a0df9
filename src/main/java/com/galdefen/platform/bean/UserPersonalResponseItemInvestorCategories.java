package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 用户主页中投资人关注的行业(UserPersonalInvestorItemBean.categories 元素).
 * 目前没有调用方读取它的字段, 所以不声明字段.
 */
public class UserPersonalResponseItemInvestorCategories extends Model {
}
