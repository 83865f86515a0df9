/*
 * Contract for saving a project description: upload local images, then send the text with existing
 * and new images.
 */
package com.galdefen.platform.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IProjectDescribeAction {
    void ProjectDescribe(List<String> imagelist, String projectId, String descriptionText, ArrayList<String> imageURLslist);

    void UpdateDescription(Map<String, Object> map);

}
