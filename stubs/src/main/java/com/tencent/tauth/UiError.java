/*
 * Stand-in for Tencent's QQ SDK (a sign-in service, not served): login opens the QQ app for a
 * result, and the QQ app's answer, handed to Tencent.onActivityResult, reaches the listener.
 */
package com.tencent.tauth;

/**
 * Holds an error's code, message and detail.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
