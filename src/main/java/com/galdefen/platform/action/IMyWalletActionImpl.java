/*
 * Ties the base action to MyWalletActivity with MyWalletResponse as its response type, adding no
 * methods.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.MyWalletActivity;
import com.galdefen.platform.bean.MyWalletResponse;

public class IMyWalletActionImpl extends BaseActionImpl<MyWalletResponse> implements IMyWalletAction {
    public IMyWalletActionImpl(MyWalletActivity aty) {
        super(aty);
    }
}
