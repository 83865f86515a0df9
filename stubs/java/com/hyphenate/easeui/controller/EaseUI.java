// Stand-in for Hyphenate EaseUI's com.hyphenate.easeui.controller.EaseUI (EaseUI is not on Maven
// Central): the UI-kit singleton; the app only uses its notifier for messages that belong to
// another chat than the one on screen.
package com.hyphenate.easeui.controller;

import com.hyphenate.chat.EMMessage;

public class EaseUI {

    private static EaseUI sInstance;

    private final EaseNotifier mNotifier = new EaseNotifier();

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (sInstance == null) {
            sInstance = new EaseUI();
        }
        return sInstance;
    }

    public EaseNotifier getNotifier() {
        return mNotifier;
    }

    /**
     * Tells the user about a new message of another chat. The app never hands EaseUI a Context,
     * so there is nothing to post a system notification with; the message itself is already in
     * its conversation, unread, and shows up in the conversation list.
     */
    public static class EaseNotifier {

        public void onNewMsg(EMMessage message) {
        }
    }
}
