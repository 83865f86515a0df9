/*
 * Empty interface for the enterprise service apply action; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IEnterPriseServiceApplyAction {
}
