/*
 * Marker interface with no methods, implemented by the case action.
 */
package com.galdefen.platform.action;

public interface IMadAngelsCaseAction {
}
