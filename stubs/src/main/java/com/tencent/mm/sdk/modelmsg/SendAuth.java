/*
 * Stand-in for Tencent's WeChat SDK (sign-in, share and billing, not served): requests go to the
 * WeChat app (package com.tencent.mm) as intents, and its answers come back as intents that
 * IWXAPI.handleIntent turns into requests or responses. It never pays by itself.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wx.auth.scope", scope);
            bundle.putString("wx.auth.state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scope = bundle.getString("wx.auth.scope");
            state = bundle.getString("wx.auth.state");
        }
    }

    /**
     * Carries only code and state; the WeChat SDK's response also has url, lang and country.
     */
    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wx.auth.code", code);
            bundle.putString("wx.auth.state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("wx.auth.code");
            state = bundle.getString("wx.auth.state");
        }
    }
}
