/*
 * Empty interface implemented by IContestListItemLinkActionImpl; it declares no members.
 */
package com.galdefen.platform.action;

public interface IContestListItemLinkAction {

}
