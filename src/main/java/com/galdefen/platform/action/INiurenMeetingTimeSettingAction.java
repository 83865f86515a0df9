/*
 * Contract for submitting a meeting time description after validating typed text.
 */
package com.galdefen.platform.action;

import android.text.Editable;

public interface INiurenMeetingTimeSettingAction {
    void requestMeetingTimeSetting(Editable editable);

    boolean checkMeetingTimeEdit(CharSequence trim);
}
