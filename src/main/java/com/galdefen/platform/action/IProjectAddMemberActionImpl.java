/*
 * Ties ProjectAddMemberActivity to the inherited BaseActionImpl behaviour, typed to
 * ProjectAddMemberResponse; there are no methods beyond the constructor.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectAddMemberActivity;
import com.galdefen.platform.bean.ProjectAddMemberResponse;

public class IProjectAddMemberActionImpl extends BaseActionImpl<ProjectAddMemberResponse> implements IProjectAddMemberAction {
    public IProjectAddMemberActionImpl(ProjectAddMemberActivity activity) {
        super(activity);
    }

}
