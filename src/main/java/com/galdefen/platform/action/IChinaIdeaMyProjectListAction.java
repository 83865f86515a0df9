/*
 * Declares no methods; IChinaIdeaMyProjectListActionImpl implements it as its action type.
 */
package com.galdefen.platform.action;

public interface IChinaIdeaMyProjectListAction {
}
