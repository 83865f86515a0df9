/*
 * Action for the platform agreement screen, typed on UserAgreementResponse; it declares no members
 * of its own and only passes its activity to BaseActionImpl.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.UserAgreementActivity;
import com.galdefen.platform.bean.UserAgreementResponse;

/*** 功能描述：平台协议实现类
 *
 */
public class IUserAgreementActionImpl extends BaseActionImpl<UserAgreementResponse> implements
        IUserAgreementAction {

    /*** 平台协议
     */
    public IUserAgreementActionImpl(UserAgreementActivity activity) {
        super(activity);
    }
}
