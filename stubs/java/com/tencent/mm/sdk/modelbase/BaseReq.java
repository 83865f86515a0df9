// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (this old package is not on Maven
// Central): a request WeChat sends to the app; the app only passes it on.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
