/*
 * Binds the project search screen to the shared action base, typed to ProjectSearchResponse, with
 * no extra behavior.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectSearchActivity;
import com.galdefen.platform.bean.ProjectSearchResponse;

public class IProjectSearchActionImpl extends BaseActionImpl<ProjectSearchResponse> implements IProjectSearchAction {
    public IProjectSearchActionImpl(ProjectSearchActivity activity) {
        super(activity);
    }
}
