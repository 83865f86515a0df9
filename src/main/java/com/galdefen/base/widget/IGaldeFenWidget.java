/*
 * Interface adding nothing beyond the setData(View, Object) method inherited from IAssign.
 */
package com.galdefen.base.widget;

import com.galdefen.base.util.assign.IAssign;

public interface IGaldeFenWidget extends IAssign {
}
