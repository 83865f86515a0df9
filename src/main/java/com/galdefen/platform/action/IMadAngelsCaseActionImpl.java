/*
 * Binds the base action to the case activity with MadAngelsCaseResponse as its response type; it
 * adds no behaviour of its own.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.MadAngelsCaseActivity;
import com.galdefen.platform.bean.MadAngelsCaseResponse;

public class IMadAngelsCaseActionImpl extends BaseActionImpl<MadAngelsCaseResponse> implements IMadAngelsCaseAction {
    public IMadAngelsCaseActionImpl(MadAngelsCaseActivity aty) {
        super(aty);
    }
}
