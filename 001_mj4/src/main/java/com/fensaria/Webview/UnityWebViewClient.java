/*
 * Reports WebView page events to the Unity game object named by setGameObject: onLoadStart,
 * onLoadFinish and onLoadFail, each with the URL. setWebview and setWebviewActivity supply the
 * view to redraw and the screen to close; while either is null, that step is skipped.
 * shouldOverrideUrlLoading hands some links to other apps through an ACTION_VIEW intent and loads
 * the rest in the same WebView. When the render process dies, the WebView is removed and
 * destroyed, and the screen is closed.
 */
package com.fensaria.Webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fensaria.ArkMainActivity;
import com.unity3d.player.UnityPlayer;

public class UnityWebViewClient extends WebViewClient
{
    private String mGameObject;
    private WebView webview = null;
    private ArkWebviewActivity webviewActivity = null;
    /**
     * The URL of the latest page start that was reported to Unity.
     */
    private String lastLoadPage = "";

    public void setGameObject(String GameObject) {
        mGameObject = GameObject;
    }
    public void setWebview(WebView webview) {
        this.webview = webview;
    }
    public void setWebviewActivity(ArkWebviewActivity webview) {
        this.webviewActivity = webview;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Forces the WebView to redraw.
        if (webview != null)
            webview.invalidate();

        // On API 18 and below, a start for the same URL as the last one is dropped. For example,
        // two starts for one page produce a single onLoadStart.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 && url.compareTo(lastLoadPage) == 0)
            return;

        lastLoadPage = url;
        UnityPlayer.UnitySendMessage(mGameObject, "onLoadStart", url);

        if (url.startsWith("")) {
            if (url.length() > 6) {
                // The second piece of the split URL becomes the Unity method name, and the whole
                // URL is passed as its argument.
                String callBackFuncName = url.split("")[1];
                Log.i("ArkPlugin","callBackFuncName: " + callBackFuncName);
                UnityPlayer.UnitySendMessage(mGameObject,callBackFuncName, url);
            }
        }
        if (url.startsWith("")) {
            if (webviewActivity != null) {
                // The page is blanked before the screen closes.
                webviewActivity.load("about:blank");
                webviewActivity.stopActivity();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        Log.i("ArkPlugin","shouldOverrideUrlLoading!!!");
        if (url == null) {
            return false;
        } else {
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ArkMainActivity.mActivity.startActivity(intent);
                    Log.i("ArkPlugin","url:" + url);
                    return true;
                }
            } catch (Exception e) {
                // For example, when no app can open the intent, startActivity throws and the URL
                // is logged and dropped.
                Log.i("ArkPlugin","shouldOverrideUrlLoading Exception:" + e.toString());
                return true;
            }

            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * onRenderProcessGone exists only from API 26.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        // The dead WebView is taken down, and its screen closes with it.
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        if (webviewActivity != null)
            webviewActivity.stopActivity();
        if (detail.didCrash()) {
            Log.e("ArkPlugin", "The WebView rendering process crashed!");
        } else {
            Log.e("ArkPlugin", "System killed the WebView rendering process " +
                    "to reclaim memory. Closing the screen...");
            // Returning true tells the system the app handled the loss, so the app process is not
            // killed with the renderer.
            return true;


        }

        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        if (webview != null)
            webview.invalidate();
        UnityPlayer.UnitySendMessage(mGameObject, "onLoadFinish", url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {

        if (webview != null)
            webview.invalidate();
        // Only the failing URL reaches Unity; errorCode and description are not passed on.
        UnityPlayer.UnitySendMessage(mGameObject, "onLoadFail", failingUrl);
    }
}
