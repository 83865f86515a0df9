/*
 * Contract returning a list of IGetTitle or any subtype of it.
 */
package com.galdefen.base.util.assign;

import java.util.List;

/**
 * 注意，此处展示的仅仅只是标题
 */

public interface IGetTitleList {
    List<? extends IGetTitle> getTitleList();
}
