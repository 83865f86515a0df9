/*
 * Contract for the subject form: checkOk validates the entered fields and request submits them
 * once they pass.
 */
package com.galdefen.platform.action;

import com.galdefen.library.widget.EditPromptText;

public interface ISubjectSaveAction {

    void request(String subjectId, String snapshotNo, String title, String price, String desc, String selectDuration);

    boolean checkOk(String title, String price, CharSequence selectDuration, EditPromptText et_desc);
}
