/*
 * Contract returning a list of IGetContent or any subtype of it.
 */
package com.galdefen.base.util.assign;

import java.util.List;

/**
 * 一个对象可包含多个可显示的value
 *
 */

public interface IGetContentList {
    List<? extends IGetContent> getContentList();
}
