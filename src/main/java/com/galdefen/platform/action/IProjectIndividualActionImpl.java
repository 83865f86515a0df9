/*
 * Connects ProjectIndividualActivity to BaseActionImpl with ProjectIndividualResponse as response
 * type; no behaviour is added beyond the base class.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.publish_project.ProjectIndividualActivity;
import com.galdefen.platform.bean.ProjectIndividualResponse;

public class IProjectIndividualActionImpl extends BaseActionImpl<ProjectIndividualResponse> implements IProjectIndividualAction {
    public IProjectIndividualActionImpl(ProjectIndividualActivity activity) {
        super(activity);
    }
}
