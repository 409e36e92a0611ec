// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI, which Maven Central does not serve: the
// served open SDK's interface (com.tencent.mm.opensdk) under the old package name.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI extends com.tencent.mm.opensdk.openapi.IWXAPI {

    /** The old SDK's check: the installed WeChat's API level is one that can pay. */
    default boolean isWXAppSupportAPI() {
        return getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }
}
