/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.galdefen.platform.action;

public interface IContestListItemLinkyAction {

}
