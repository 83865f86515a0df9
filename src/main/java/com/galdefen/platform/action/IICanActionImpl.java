/*
 * Ties ICanActivity to BaseActionImpl with ICanResponse as its bean type and adds no behaviour.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ICanActivity;
import com.galdefen.platform.bean.ICanResponse;

public class IICanActionImpl extends BaseActionImpl<ICanResponse> implements IICanAction{

	public IICanActionImpl(ICanActivity activity) {
		super(activity);
	}

}
