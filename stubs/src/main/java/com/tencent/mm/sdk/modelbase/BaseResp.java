/*
 * Stand-in for Tencent's WeChat SDK (sign-in, share and billing, not served): requests go to the
 * WeChat app (package com.tencent.mm) as intents, and its answers come back as intents that
 * IWXAPI.handleIntent turns into requests or responses. It never pays by itself.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "wx.response.type";

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_COMM = -1;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_SENT_FAILED = -3;
        public static final int ERR_AUTH_DENIED = -4;
        public static final int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wx.errCode", errCode);
        bundle.putString("wx.errStr", errStr);
        bundle.putString("wx.transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx.errCode");
        errStr = bundle.getString("wx.errStr");
        transaction = bundle.getString("wx.transaction");
    }
}
