/*
 * Ties ProjectCourseActivity to the inherited BaseActionImpl behaviour, typed to
 * ProjectCourseResponse; only the constructor is defined here.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.publish_project.ProjectCourseActivity;
import com.galdefen.platform.bean.ProjectCourseResponse;

public class IProjectCourseActionImpl extends BaseActionImpl<ProjectCourseResponse> implements IProjectCourseAction {
    public IProjectCourseActionImpl(ProjectCourseActivity activity) {
        super(activity);
    }

}
