/*
 * Ties ProjectCompanyProfileActivity to the inherited BaseActionImpl behaviour, typed to
 * ProjectCompanyProfileResponse; only the constructor is defined here.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectCompanyProfileActivity;
import com.galdefen.platform.bean.ProjectCompanyProfileResponse;

public class IProjectCompanyProfileActionImpl extends BaseActionImpl<ProjectCompanyProfileResponse> implements IProjectCompanyProfileAction {
    public IProjectCompanyProfileActionImpl(ProjectCompanyProfileActivity activity) {
        super(activity);
    }

}
