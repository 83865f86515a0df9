// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMCallBack (the SDK is not on Maven Central):
// the result callback of EMClient.login / logout, written from how the app implements it.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
