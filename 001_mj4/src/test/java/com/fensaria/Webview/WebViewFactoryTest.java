/*
 * Builds the web screen without running its lifecycle and has WebViewFactory.Create make a WebView
 * for the game object "ArkObject", with that screen as the JavaScript interface. It then drives
 * the bridge and the client callbacks through the shadow and checks each message that reaches
 * Unity. Every call is checked right after it is made, so UnityLog.last() always names the call
 * just made.
 */
package com.fensaria.Webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fensaria.UnityLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewFactoryTest {
    @Test
    public void theScreensWebViewReportsToTheGameObject() {
        Intent extras = new Intent().putExtra("url", "https://www.game.example/");
        // get() without setup() skips onCreate, so the only WebView in play is the one the factory
        // makes.
        ArkWebviewActivity screen = Robolectric.buildActivity(ArkWebviewActivity.class, extras).get();
        WebView web = WebViewFactory.Create(screen, "ArkObject", screen);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        ((ArkWebviewActivity.JavaScriptInterface) shadow.getJavascriptInterface("ArkObject")).ToUnity("hello");
        assertEquals("ArkObject.JsCallback(hello)", UnityLog.last());

        WebViewClient client = shadow.getWebViewClient();
        assertTrue(client instanceof UnityWebViewClient);
        client.onPageFinished(web, "https://www.game.example/done");
        assertEquals("ArkObject.onLoadFinish(https://www.game.example/done)", UnityLog.last());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "lookup", "https://missing.example/");
        assertEquals("ArkObject.onLoadFail(https://missing.example/)", UnityLog.last());
        // Returning true means the client handles the link itself, and the shadow shows it loaded
        // into the same view.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.game.example/next"));
        assertEquals("https://www.game.example/next", shadow.getLastLoadedUrl());
    }
}
