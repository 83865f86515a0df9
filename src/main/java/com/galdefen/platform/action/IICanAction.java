/*
 * Declares no methods; it only types the ICan screen's action object.
 */
package com.galdefen.platform.action;

public interface IICanAction {

}
