/*
 * Marker interface for the project step screen's actions; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IProjectStepAction {
}
