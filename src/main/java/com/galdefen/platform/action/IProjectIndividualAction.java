/*
 * Empty action contract for the individual project screen; no methods.
 */
package com.galdefen.platform.action;

public interface IProjectIndividualAction {
}
