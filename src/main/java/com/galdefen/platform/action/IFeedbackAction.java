/*
 * Empty marker interface for the feedback screen's action object.
 */
package com.galdefen.platform.action;

public interface IFeedbackAction {
}
