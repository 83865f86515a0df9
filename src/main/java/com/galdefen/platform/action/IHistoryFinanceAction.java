/*
 * Empty marker interface for the finance history screen's action object.
 */
package com.galdefen.platform.action;

public interface IHistoryFinanceAction {
}
