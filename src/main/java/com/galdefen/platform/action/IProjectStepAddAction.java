/*
 * Declares requests that add a project step and update an existing one identified by its number.
 */
package com.galdefen.platform.action;

public interface IProjectStepAddAction {
    public void requestProjectUpdateStepAdd(String projectId,String time, String event);//添加项目进程
    public void requestProjectUpdateStepUpdate(String projectId,String no,String time, String event);//修改项目进程
}
