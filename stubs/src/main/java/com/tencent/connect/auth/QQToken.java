/*
 * Stand-in for Tencent's QQ SDK (a sign-in service, not served): login opens the QQ app for a
 * result, and the QQ app's answer, handed to Tencent.onActivityResult, reaches the listener.
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Seconds left before the session expires. */
    public long getExpiresIn() {
        return (expiresAt - System.currentTimeMillis()) / 1000;
    }

    /**
     * Takes an absolute time in milliseconds; the QQ SDK's takes the seconds left, as a string.
     */
    public void setAccessToken(String accessToken, long expiresAt) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
