/*
 * Fragment contract adding nothing beyond the IBaseUtil methods it inherits.
 */
package com.galdefen.base.fragment;

import com.galdefen.base.util.IBaseUtil;

public interface IBaseFragment extends IBaseUtil {

}
