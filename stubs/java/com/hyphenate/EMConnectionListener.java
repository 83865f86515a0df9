// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMConnectionListener (the SDK is not on Maven
// Central): connection state callbacks registered through EMClient.addConnectionListener.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    /**
     * @param error why the connection was lost (the app treats 206 as "logged in on another device")
     */
    void onDisconnected(int error);
}
