/*
 * Declares one operation that submits a reportage application with contact details.
 */
package com.galdefen.platform.action;

public interface ISeekReportAction {

    //申请报道
    void Reportage(String name, String email, String mobile, String projectID, String desc);
}
