/*
 * Action object for the finance history screen. It extends the raw BaseActionImpl type and adds
 * only a constructor.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;

public class IHistoryFinanceActionImpl extends BaseActionImpl implements IHistoryFinanceAction {
    public IHistoryFinanceActionImpl(Activity activity) {
        super(activity);
    }
}
