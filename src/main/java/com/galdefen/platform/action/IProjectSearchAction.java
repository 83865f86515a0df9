/*
 * Marker interface for the project search screen's actions; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IProjectSearchAction {
}
