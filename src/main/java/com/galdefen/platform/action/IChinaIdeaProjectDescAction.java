/*
 * Declares no methods, so any class implementing it takes on no obligations.
 */
package com.galdefen.platform.action;

public interface IChinaIdeaProjectDescAction {
}
