/*
 * Shows a full-screen WebView in its own activity, started with the intent extras url, data and
 * url_on_back_pressed. onCreate reads the extras and calls Init. On the UI thread, Init builds the
 * WebView through WebViewFactory once and puts it in a FrameLayout with an image button at the top
 * right. It then loads the URL, or the HTML data if the URL is empty. The back key and the button
 * both load urlOnBackPressed instead of leaving, and stopActivity ends the screen with RESULT_OK.
 * JavaScriptInterface.ToUnity forwards a string to JsCallback on ArkObject.
 */
package com.fensaria.Webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.fensaria.ArkMainActivity;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;

public class ArkWebviewActivity extends Activity {
    public static ArkMainActivity arkMainActivity = null;
    /**
     * Init sets this to the latest instance, so a second screen replaces the reference to the
     * first.
     */
    public static ArkWebviewActivity webviewActivity = null;
    /**
     * Static, so it is rebuilt whenever a new instance creates its WebView.
     */
    private static FrameLayout layout = null;

    private WebView webview = null;

    /**
     * url and data come from the extras and are null if the extra is absent.
     */
    private String url = "";
    private String data = null;
    private String urlOnBackPressed = "";


    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }
        /**
         * Page JavaScript can call this method on API 17 and later only because of this
         * annotation.
         */
        @JavascriptInterface
        public void ToUnity(String msg){
            UnityPlayer.UnitySendMessage("ArkObject", "JsCallback",msg);
        }
    }

    public void Init(String url, String data){
        webviewActivity = this;
        // The views must be built on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {

                // Only the first Init of an instance builds the views; any later Init only
                // reloads.
                if (webview == null) {
                    webview = WebViewFactory.Create(webviewActivity, "ArkObject",webviewActivity);

                    layout = new FrameLayout(webviewActivity);
                    webviewActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    layout.setFocusable(true);
                    layout.setFocusableInTouchMode(true);


                    layout.addView(webview, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));

                    ImageButton button = new ImageButton(webviewActivity);
                    InputStream input = null;
                    try {
                        input = webviewActivity.getAssets().open("");
                    } catch (IOException e) { }
                    if (input != null) {
                        button.setImageDrawable(Drawable.createFromStream(input, null));
                        try {
                            input.close();
                        } catch (IOException e) { }
                    }
                    button.setBackgroundColor(Color.parseColor(""));
                    button.setAdjustViewBounds(true);
                    // The image is capped at 128 pixels, and adjustViewBounds keeps its aspect
                    // ratio.
                    button.setMaxHeight(128);
                    button.setMaxWidth(128);
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The button loads urlOnBackPressed without the non-empty check that
                            // onBackPressed applies.
                            webview.loadUrl(urlOnBackPressed);
                        }
                    });

                    // Index 0 puts the button below the WebView in child order, and bringToFront
                    // then moves it on top so it draws over the page.
                    layout.addView(button, 0, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
                    button.bringToFront();

                }

                // url takes precedence over data. When both are set, only the url is loaded.
                if (url != null && !url.isEmpty()) {
                    Log.i("ArkPlugin", "Load url: " + url);
                    webview.loadUrl(url);
                }
                else if (data != null) {
                    Log.i("ArkPlugin", "Load data: " + data);
                    // The data is loaded as UTF-8 HTML with a fixed base URL and an empty history
                    // URL.
                    webview.loadDataWithBaseURL("blarg://ignored", data, "text/html", "utf-8", "");
                }
            };
        });
    }

    /**
     * Does nothing before the WebView exists; otherwise it also makes the WebView visible.
     */
    public void load(String url) {
        if (webview != null) {
            webview.loadUrl(url);
            webview.setVisibility(View.VISIBLE);
        }
    }

    public void loadData(String data) {
        if (webview != null) {
            webview.loadData(data, "text/html", "utf-8");
            webview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // runOnUiThread runs at once when called on the UI thread, as it is from onCreate, so
        // webview is already built when this runs.
        webview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting intent is expected to carry extras.
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        data = extras.getString("data");
        urlOnBackPressed = extras.getString("url_on_back_pressed");

        Init(url, data);
    }

    public void stopActivity() {
        // Gives the starting activity RESULT_OK with an empty intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }
    @Override
    public void onBackPressed() {
        // A null or empty urlOnBackPressed does nothing. super.onBackPressed is never called, so
        // the back key never closes this screen.
        if( urlOnBackPressed != null && urlOnBackPressed.compareTo("") != 0 ){
            load(urlOnBackPressed);
        }

    }
}
