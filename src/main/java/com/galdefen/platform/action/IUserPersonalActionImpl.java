/*
 * Action for the platform privacy statement screen, typed on UserPersonalResponse; it declares no
 * members of its own and only passes its activity to BaseActionImpl.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.UserPersonalActivity;
import com.galdefen.platform.bean.UserPersonalResponse;

/*** 功能描述：平台隐私声明实现类
 *
 */
public class IUserPersonalActionImpl extends BaseActionImpl<UserPersonalResponse> implements
        IUserPersonalAction {

    /*** 平台隐私声明
     */
    public IUserPersonalActionImpl(UserPersonalActivity activity) {
        super(activity);
    }
}
