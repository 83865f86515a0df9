/*
 * Ties the project process screen to the shared action base, typed to ProjectProcessResponse; the
 * class adds nothing beyond its constructor.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectProcessActivity;
import com.galdefen.platform.bean.ProjectProcessResponse;

public class IProjectProcessActionImpl extends BaseActionImpl<ProjectProcessResponse> implements IProjectProcessAction {
    public IProjectProcessActionImpl(ProjectProcessActivity activity) {
        super(activity);
    }
}
