/*
 * Stand-in for Tencent's WeChat SDK (sign-in, share and billing, not served): requests go to the
 * WeChat app (package com.tencent.mm) as intents, and its answers come back as intents that
 * IWXAPI.handleIntent turns into requests or responses. It never pays by itself.
 */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Bundles the base fields, then each payment field; unlike the WeChat SDK, no check rejects empty
 * fields.
 */
public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wx.pay.appId", appId);
        bundle.putString("wx.pay.partnerId", partnerId);
        bundle.putString("wx.pay.prepayId", prepayId);
        bundle.putString("wx.pay.package", packageValue);
        bundle.putString("wx.pay.nonceStr", nonceStr);
        bundle.putString("wx.pay.timeStamp", timeStamp);
        bundle.putString("wx.pay.sign", sign);
    }
}
