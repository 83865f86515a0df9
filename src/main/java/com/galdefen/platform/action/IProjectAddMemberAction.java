package com.galdefen.platform.action;

/**
 * Action接口
 */
public interface IProjectAddMemberAction {

}
