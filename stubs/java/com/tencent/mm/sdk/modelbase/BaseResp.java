// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (this old package is not on
// Maven Central): WeChat's answer to a request of the app; the app only passes it on.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
