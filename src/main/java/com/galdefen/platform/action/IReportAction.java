/*
 * Declares report actions: a boolean check of the content and the selected cause, and a post that
 * takes the project id, the cause list and the selection map.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.bean.DatadictReportCauseListItemBean;

import java.util.List;
import java.util.Map;

public interface IReportAction {
    public boolean checkOk(String content, int selectedCause);
    public boolean clickButtonPost(String projectId, int selectedCause, List<DatadictReportCauseListItemBean> mDatadictReportCauseBean, Map<Integer, Boolean> selectedMap);
}
