/*
 * A marker interface that adds nothing beyond the members it inherits from IBaseUtil.
 */
package com.galdefen.base.activity;

import com.galdefen.base.util.IBaseUtil;

public interface IActionImpl extends IBaseUtil {

}
