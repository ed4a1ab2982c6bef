/*
 * Stand-in for Tencent's WeChat SDK (sign-in, share and billing, not served): requests go to the
 * WeChat app (package com.tencent.mm) as intents, and its answers come back as intents that
 * IWXAPI.handleIntent turns into requests or responses. It never pays by itself.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public static final String KEY_TYPE = "wx.request.type";
    public String transaction;

    /**
     * The WeChat SDK's requests also declare checkArgs, which this stub lacks.
     */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putString("wx.transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("wx.transaction");
    }
}
