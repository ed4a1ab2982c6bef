/*
 * Stand-in for Tencent's WeChat SDK (sign-in, share and billing, not served): requests go to the
 * WeChat app (package com.tencent.mm) as intents, and its answers come back as intents that
 * IWXAPI.handleIntent turns into requests or responses. It never pays by itself.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Api sends each request to the WeChat app as an intent, and rebuilds incoming answers from their
 * type number through newResp and newReq.
 */
public final class WXAPIFactory {
    /** The WeChat app, which takes the requests. */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ACTION_REQUEST = "com.tencent.mm.sdk.REQUEST";

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here, while the WeChat SDK uses it to verify the WeChat app's
     * signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            Intent intent = new Intent(ACTION_REQUEST).setPackage(WECHAT_PACKAGE).putExtras(bundle)
                    .putExtra("wx.appId", appId).putExtra("wx.caller", context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle bundle = intent == null ? null : intent.getExtras();
            if (bundle == null) {
                return false;
            }
            if (bundle.containsKey(BaseResp.KEY_TYPE)) {
                BaseResp resp = newResp(bundle.getInt(BaseResp.KEY_TYPE));
                if (resp == null) {
                    return false;
                }
                resp.fromBundle(bundle);
                handler.onResp(resp);
                return true;
            }
            if (bundle.containsKey(BaseReq.KEY_TYPE)) {
                BaseReq req = newReq(bundle.getInt(BaseReq.KEY_TYPE));
                if (req == null) {
                    return false;
                }
                req.fromBundle(bundle);
                handler.onReq(req);
                return true;
            }
            return false;
        }
    }

    static BaseResp newResp(int type) {
        switch (type) {
            case SendAuth.TYPE:
                return new SendAuth.Resp();
            case SendMessageToWX.TYPE:
                return new SendMessageToWX.Resp();
            case PayReq.TYPE:
                return new PayResp();
            default:
                return null;
        }
    }

    static BaseReq newReq(int type) {
        switch (type) {
            case SendAuth.TYPE:
                return new SendAuth.Req();
            case SendMessageToWX.TYPE:
                return new SendMessageToWX.Req();
            case PayReq.TYPE:
                return new PayReq();
            default:
                return null;
        }
    }
}
