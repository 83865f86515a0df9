// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessageBody (the SDK is not on Maven
// Central): the content of an EMMessage; callers cast EMMessage.getBody() to the concrete body.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
