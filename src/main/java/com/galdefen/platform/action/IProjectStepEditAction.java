/*
 * Marker interface for the step edit screen's actions; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IProjectStepEditAction  {
}
