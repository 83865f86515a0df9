// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMMessageListener (the SDK is not on Maven
// Central): registered through EMClient.getInstance().chatManager().addMessageListener, told about
// messages that arrive for the logged-in user.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
