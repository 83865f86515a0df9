/*
 * Ties CoreMemberActivity to the inherited BaseActionImpl behaviour, typed to
 * ProjectCoreMemberResponse; the interface it implements declares no methods.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.publish_project.CoreMemberActivity;
import com.galdefen.platform.bean.ProjectCoreMemberResponse;

public class IProjectCoreMemberActionImpl extends BaseActionImpl<ProjectCoreMemberResponse> implements IProjectCoreMemberAction {
    public IProjectCoreMemberActionImpl(CoreMemberActivity activity) {
        super(activity);
    }

}
