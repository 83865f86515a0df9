/*
 * Contract for checking and submitting an expert's meeting time text.
 */
package com.galdefen.platform.action;

import android.text.Editable;

public interface IExpertMeetingTimeSettingAction {
    void requestMeetingTimeSetting(Editable editable);

    boolean checkMeetingTimeEdit(CharSequence charSequence);
}
