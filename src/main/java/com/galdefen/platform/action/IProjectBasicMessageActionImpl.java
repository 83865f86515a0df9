/*
 * Ties ProjectMessageActivity to the inherited BaseActionImpl behaviour, typed to
 * ProjectBasicMessageResponse; the interface it implements declares nothing.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.publish_project.ProjectMessageActivity;
import com.galdefen.platform.bean.ProjectBasicMessageResponse;

public class IProjectBasicMessageActionImpl extends BaseActionImpl<ProjectBasicMessageResponse> implements IProjectBasicMessageAction {
    public IProjectBasicMessageActionImpl(ProjectMessageActivity activity) {
        super(activity);
    }

}
