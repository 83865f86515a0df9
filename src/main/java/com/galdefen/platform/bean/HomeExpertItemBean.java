package com.galdefen.platform.bean;

/**
 * 功能: 首页推荐专家条目(/App/Home 的 experts 元素); 字段与专家列表条目相同.
 * 首页的占位数据(TestActivity)要设置名字、职位和课题名, 所以这里有这三个 setter.
 */
public class HomeExpertItemBean extends ExpertListItemBean {

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }
}
