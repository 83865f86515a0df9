/*
 * Empty interface implemented by IContestListItemLinkActionImplActionImpl; it declares no members
 * at all.
 */
package com.galdefen.platform.action;

public interface IContestListItemLinkActionAction {

}
