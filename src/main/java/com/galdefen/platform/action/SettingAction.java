/*
 * Declares one call that changes a message-notice setting, given a choice key and an on/off flag.
 */
package com.galdefen.platform.action;

public interface SettingAction {

    void usermsgnotice(String choose, boolean isshow);
}
