/*
 * Marker interface for the red packet screen's actions; it declares no methods.
 */
package com.galdefen.platform.action;

public interface IRedPacketAction {
}
