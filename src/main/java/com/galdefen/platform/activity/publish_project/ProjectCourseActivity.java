package com.galdefen.platform.activity.publish_project;

import com.galdefen.platform.activity.ProjectStepActivity;

/**
 * 项目历程
 */
public class ProjectCourseActivity extends ProjectStepActivity {
}
