/*
 * Opens WebView_Style0 with a start URL and JavaScript on. It then follows links through the
 * page's WebViewClient and checks what the WebView loads, which screens it starts and the result
 * code it leaves. USER_AUTO_ID is static on SlotsActivity, so it is set before the page is built
 * and cleared after each test.
 */
package com.fensaria.goldentigerslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewStyle0Test {
    private ActivityController<WebView_Style0> controller;
    private WebView_Style0 page;
    private WebView web;

    @Before
    public void open() {
        SlotsActivity.USER_AUTO_ID = "42";
        Intent intent = new Intent().putExtra("URL", "https://www.game.example/start").putExtra("EnableJavaScript0", true);
        controller = Robolectric.buildActivity(WebView_Style0.class, intent).setup();
        page = controller.get();
        web = page.findViewById(page.getResources().getIdentifier("webView1", "id", page.getPackageName()));
    }

    @After
    public void clearAutoId() {
        SlotsActivity.USER_AUTO_ID = "";
    }

    /**
     * Calls the client's override hook directly, as the WebView would for a clicked link.
     */
    private void follow(String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void linksOfTheStartHostGetTheAutoIdOthersLoadAsTheyAre() {
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://www.game.example/start", shadow.getLastLoadedUrl());
        follow("https://www.game.example/a?b=1");
        // The link is on the same host as the start URL and already has a query, so the parameters
        // are joined with '&'.
        assertEquals("https://www.game.example/a?b=1&quick_start=True&login_type=auto_id&auto_id=42", shadow.getLastLoadedUrl());
        follow("https://other.example/a");
        assertEquals("https://other.example/a", shadow.getLastLoadedUrl());
    }

    @Test
    public void markedLinksOpenAnotherScreenOrTheBrowser() {
        // A URL containing CreateWebView opens WebView_Style1 with that URL as its extra, even on
        // another host.
        follow("https://other.example/CreateWebView");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebView_Style1.class.getName(), next.getComponent().getClassName());
        assertEquals("https://other.example/CreateWebView", next.getStringExtra("URL"));

        // The lower-case createbrowser is matched too, and goes to the browser as an ACTION_VIEW
        // intent with the URL as its data.
        follow("https://other.example/createbrowser");
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://other.example/createbrowser", next.getDataString());
    }

    @Test
    public void backKeyAndLeavingReport999() {
        // Releasing the back key leaves result code 999.
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(999, shadowOf(page).getResultCode());

        // open() builds a new page and replaces controller, page and web, so the teardown below
        // checks a page whose back key was never pressed.
        open();
        controller.pause().stop().destroy();
        assertEquals(999, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
