package com.galdefen.base.util.assign;

import java.io.Serializable;

/**
 * 1个id对应一个TitleContent，如修改资料页面，一个id对应一个TitleContent
 * 构建一个具有2个成员变量（Title和Content）的对象
 * <br/>
 * 注意：getTitle和IGetContent.getSelectName对应有关系
 * getTitle获取之后需要保存到pojo对象中
 * 复用时，IGetContent.getSelectName返回该pojo对象
 */
public interface IGetTitleContent extends IGetTitle, IGetContent,Serializable {

}
