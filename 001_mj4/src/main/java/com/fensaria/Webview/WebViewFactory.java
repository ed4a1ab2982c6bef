/*
 * Creates a JavaScript-enabled WebView whose client knows the game object, the view and the
 * activity, and exposes the activity's JavaScriptInterface to page scripts under the game object's
 * name.
 */
package com.fensaria.Webview;

import android.app.Activity;
import android.webkit.WebView;

/** Builds the WebView of ArkWebviewActivity, which reports its pages and messages to the game object. */
public class WebViewFactory {
    public static WebView Create(Activity activity, String gameObject, ArkWebviewActivity webviewActivity) {
        WebView webview = new WebView(activity);
        webview.getSettings().setJavaScriptEnabled(true);

        UnityWebViewClient client = new UnityWebViewClient();
        client.setGameObject(gameObject);
        client.setWebview(webview);
        client.setWebviewActivity(webviewActivity);
        webview.setWebViewClient(client);

        // Injected objects only appear on pages loaded after this call.
        webview.addJavascriptInterface(webviewActivity.new JavaScriptInterface(activity), gameObject);
        return webview;
    }
}
