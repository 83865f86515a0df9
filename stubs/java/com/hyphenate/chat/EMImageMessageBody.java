// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMImageMessageBody (the SDK is not on Maven
// Central): the picture of an IMAGE message. There is no file server, so the picture is only known
// by the local path it was sent from.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    public String toString() {
        return "image:" + localUrl;
    }
}
