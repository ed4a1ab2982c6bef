/*
 * Stand-in for Tencent's QQ SDK (a sign-in service, not served): login opens the QQ app for a
 * result, and the QQ app's answer, handed to Tencent.onActivityResult, reaches the listener.
 */
package com.tencent.tauth;

/**
 * Login outcome callbacks.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
