/*
 * Empty action contract for project financing; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IProjectFinancingAction  {
}
