/*
 * Contract for submitting one application for a project with a planned capital amount.
 */
package com.galdefen.platform.action;

public interface IMadAngelSwriteApplyAction {
    public void entry(String projectId, int confPlan, String reason);
}
