/*
 * Empty action contract for the project process; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IProjectProcessAction {
}
