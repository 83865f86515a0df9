/*
 * Generic setter accepting one value bounded by IGetTitle.
 */
package com.galdefen.base.util.assign;

/**
 * 设置标题
 *
 */

public interface ISetTitleBean<T extends IGetTitle> {
    void setTitle(T titleBean);
}
