/*
 * Empty action contract for planned financing; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IProjectPlanFinancingAction {
}
