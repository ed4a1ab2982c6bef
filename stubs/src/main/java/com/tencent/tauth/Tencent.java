/*
 * Stand-in for Tencent's QQ SDK (a sign-in service, not served): login opens the QQ app for a
 * result, and the QQ app's answer, handed to Tencent.onActivityResult, reaches the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Every instance for an app id shares one QQToken from SESSIONS. login stores the listener, and
 * onActivityResult fires it once: with cancel, with an error, or with the JSON answer after
 * filling in the token's access token, expiry time and open id.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.mobileqq.LOGIN";
    public static final int REQUEST_LOGIN = 1001;
    /** The QQ app's answer: the login JSON, or an error code with its message and detail. */
    public static final String EXTRA_RESPONSE = "qq.response";
    public static final String EXTRA_ERROR_CODE = "qq.error.code";
    public static final String EXTRA_ERROR_MSG = "qq.error.msg";
    public static final String EXTRA_ERROR_DETAIL = "qq.error.detail";

    /** One session for each app id, as the QQ app keeps it. */
    private static final Map<String, QQToken> SESSIONS = new HashMap<>();

    private final QQToken token;
    private IUiListener loginListener;

    private Tencent(QQToken token) {
        this.token = token;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        QQToken token = SESSIONS.get(appId);
        if (token == null) {
            token = new QQToken(appId);
            SESSIONS.put(appId, token);
        }
        return new Tencent(token);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        loginListener = listener;
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra("client_id", token.getAppId()).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null, 0);
        token.setOpenId(null);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_LOGIN || loginListener == null) {
            return false;
        }
        IUiListener listener = loginListener;
        loginListener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(EXTRA_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, -1),
                    data.getStringExtra(EXTRA_ERROR_MSG), data.getStringExtra(EXTRA_ERROR_DETAIL)));
        } else {
            try {
                JSONObject response = new JSONObject(data.getStringExtra(EXTRA_RESPONSE));
                token.setAccessToken(response.getString("access_token"),
                        System.currentTimeMillis() + response.getLong("expires_in") * 1000);
                token.setOpenId(response.getString("openid"));
                listener.onComplete(response);
            } catch (JSONException | NullPointerException e) {
                listener.onError(new UiError(-4, "bad response", e.getMessage()));
            }
        }
        return true;
    }
}
