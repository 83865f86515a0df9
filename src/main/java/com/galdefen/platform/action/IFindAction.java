/*
 * Empty marker interface for the find screen's action object.
 */
package com.galdefen.platform.action;

public interface IFindAction {
}
