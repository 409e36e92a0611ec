// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq, which Maven Central does not serve: the
// served open SDK's pay request under the old package name.
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
