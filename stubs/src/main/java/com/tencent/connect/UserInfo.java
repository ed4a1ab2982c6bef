/*
 * Stand-in for Tencent's QQ SDK (a sign-in service, not served): login opens the QQ app for a
 * result, and the QQ app's answer, handed to Tencent.onActivityResult, reaches the listener.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers from the session's token: the user's open id and the app id. */
    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(-1, "session not valid", null));
            return;
        }
        // The QQ SDK instead fetches the profile, nickname included, from Tencent's server.
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("openid", token.getOpenId())
                    .put("appid", token.getAppId()));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }
}
