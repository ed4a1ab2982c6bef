/*
 * Runs SlotsActivity through its lifecycle and checks what it offers the game. That covers the
 * Unity view and notification channel made at start, device and app facts returned as strings,
 * deep-link values read on resume, the wake lock, the two ways of showing web pages and the
 * permission flow. USER_AUTO_ID and ORIENTATION_TYPE are static and shared by all tests, so a test
 * that needs a value sets it itself. Views are found by resource name, and the game's callbacks
 * are read back from UnityLog.
 */
package com.fensaria.goldentigerslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.fensaria.UnityLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.plugin.UnityAndroidPermissions;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SlotsActivityTest {
    private static SlotsActivity start() {
        return Robolectric.buildActivity(SlotsActivity.class).setup().get();
    }

    /**
     * Looks the id up by name in the app's package. An unknown name gives 0, and findViewById then
     * returns null.
     */
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void startShowsUnityInsideItsLayoutAndMakesTheChannel() {
        SlotsActivity activity = start();

        ViewGroup unityLayout = activity.findViewById(id(activity, "UnityView1"));
        assertSame(UnityPlayer.class, unityLayout.getChildAt(0).getClass());
        assertSame(activity, UnityPlayer.currentActivity);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("GoldenTiger"));
    }

    @Test
    public void deviceAndAppFacts() {
        SlotsActivity activity = start();
        // Registers 100 blocks, 20 free and 10 available, for the directory picked by
        // getIsInstallToSDCard(), so the numbers land on the path being measured.
        ShadowStatFs.registerStats(activity.getIsInstallToSDCard()
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory(), 100, 20, 10);

        // Expects a space before the comma, with both values as bare integers.
        assertTrue(activity.getResolution().matches("\\{\"width\":\\d+ , \"height\":\\d+\\}"));
        assertEquals("1.0", activity.getVersionName());
        assertNotNull(activity.getMacAddress());
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so the name is set by reflection next to the numeric
        // type.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        assertEquals("{\"isConnect\":true , \"isUseWifi\":true }", activity.getConnectInfo());
        // 10 available blocks at the shadow's 4096-byte block size give 40960.
        assertEquals(String.valueOf(10L * 4096), activity.getCanUseStorageSpace());
        assertEquals(android.os.Build.VERSION.RELEASE, activity.getVersionForOS());
        assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, activity.getDeviceName());
        assertEquals(java.util.Locale.getDefault().getLanguage(), activity.getLanguage());
        assertEquals(java.util.Locale.getDefault().getCountry(), activity.getCountry());
        // The activity's own package counts as installed and gives 1; an unknown package gives 0.
        assertEquals(1, activity.getInstalledPackage(activity.getPackageName()));
        assertEquals(0, activity.getInstalledPackage("com.example.absent"));
    }

    @Test
    public void deepLinkDataIsReadOnResumeAndCleared() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("slots://open?sn=SN7&limited_times=3&amount=50&type=2&coupon_id=C9"));
        SlotsActivity activity = Robolectric.buildActivity(SlotsActivity.class, link).setup().get();
        assertEquals("SN7", activity.getSNId());
        // Coupon data joins limited_times, amount, type and coupon_id in that order, with commas.
        assertEquals("3,50,2,C9", activity.getCouponData());
        // These setters clear both values to empty strings, not null.
        activity.setSNInit();
        activity.setCouponDataInit();
        assertEquals("", activity.getSNId());
        assertEquals("", activity.getCouponData());

        Intent partial = new Intent(Intent.ACTION_VIEW, Uri.parse("slots://open?sn=SN8&limited_times=3&amount=50&type=2"));
        activity = Robolectric.buildActivity(SlotsActivity.class, partial).setup().get();
        assertEquals("SN8", activity.getSNId());
        // Without coupon_id the coupon data stays empty as a whole, while sn is still read.
        assertEquals("", activity.getCouponData());
    }

    @Test
    public void wakeLockIsHeldWhileStarted() {
        ActivityController<SlotsActivity> controller = Robolectric.buildActivity(SlotsActivity.class).setup();
        // The wake lock is already held when setup() returns; the shadow keeps the latest one
        // made.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause().stop();
        assertFalse(lock.isHeld());
    }

    @Test
    public void showWebViewAsFirstCallOpensThePage() {
        // Cleared first because an earlier test may have left an auto id in the static field.
        SlotsActivity.USER_AUTO_ID = "";
        SlotsActivity activity = start();
        activity.ShowWebView("https://www.game.example/news");
        // The one-argument form starts WebView_Style0 with the URL passed through unchanged under
        // the "URL" extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebView_Style0.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.game.example/news", intent.getStringExtra("URL"));
    }

    @Test
    public void showWebViewAddsTheAutoIdAndReportsItsClosing() {
        SlotsActivity activity = start();
        // The arguments are the URL, the Unity object and method called on close, the auto id, and
        // a value that the CreateBrowser test shows ending up in ORIENTATION_TYPE.
        activity.ShowWebView("https://www.game.example/shop?x=1", "Obj", "OnClosed", "42", "0");
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The URL already has a query, so the auto-id parameters are joined with '&'.
        assertEquals("https://www.game.example/shop?x=1&quick_start=True&login_type=auto_id&auto_id=42",
                intent.getStringExtra("URL"));

        WebView_Style0 page = Robolectric.buildActivity(WebView_Style0.class, intent).setup().get();
        // Clicking BtnClose finishes the page with a result code. Passing that code back through
        // receiveResult is what makes the activity report OnClosed with 999.
        page.findViewById(id(page, "BtnClose")).performClick();
        assertTrue(page.isFinishing());
        shadowOf(activity).receiveResult(intent, shadowOf(page).getResultCode(), null);
        assertEquals("Obj.OnClosed(999)", UnityLog.last());
    }

    @Test
    public void showWebViewSendsCreateBrowserLinksToTheBrowser() {
        SlotsActivity activity = start();
        // A URL containing CreateBrowser skips the in-app page. The close callback is reported at
        // once and the link goes out as an ACTION_VIEW intent.
        activity.ShowWebView("https://www.game.example/CreateBrowser", "Obj", "OnClosed", "", "1");
        assertEquals("Obj.OnClosed(999)", UnityLog.last());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(1, SlotsActivity.ORIENTATION_TYPE);
    }

    /** Width, height, left and top margin of the view in its RelativeLayout. */
    private static List<Integer> rectangle(View view) {
        // Assumes the view sits in a RelativeLayout; any other params would throw
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        return Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin);
    }

    @Test
    public void embeddedWebViewShowsHidesAndAddsTheAutoIdForItsOwnHost() {
        SlotsActivity activity = start();
        // Set after start(), since the value is read when a link is followed, not when the
        // activity starts.
        SlotsActivity.USER_AUTO_ID = "42";
        activity.ShowWebViewX(10, 20, 300, 200, "https://www.game.example/page");
        RelativeLayout layout = activity.findViewById(id(activity, "WebLayout1"));
        WebView web = (WebView) layout.getChildAt(0);
        // ShowWebViewX(x, y, width, height, url) maps to width 300, height 200, left margin 10 and
        // top margin 20.
        assertEquals(Arrays.asList(300, 200, 10, 20), rectangle(web));
        ShadowWebView shadow = shadowOf(web);
        // The first load is not given the auto id; only links followed from it are.
        assertEquals("https://www.game.example/page", shadow.getLastLoadedUrl());

        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.game.example/next");
        // This link has no query, so the parameters start with '?'. Links to another host load
        // unchanged.
        assertEquals("https://www.game.example/next?quick_start=True&login_type=auto_id&auto_id=42", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/next");
        assertEquals("https://other.example/next", shadow.getLastLoadedUrl());

        // Closing hides the WebView with GONE but keeps it in the layout, so the no-argument
        // ShowWebViewX shows the same instance again.
        activity.CloseWebViewX();
        assertEquals(View.GONE, web.getVisibility());
        activity.ShowWebViewX();
        assertEquals(View.VISIBLE, web.getVisibility());
        // A second positioned call reuses that WebView, moving and resizing it and loading the new
        // URL.
        activity.ShowWebViewX(5, 6, 100, 50, "https://www.game.example/other");
        assertEquals(Arrays.asList(100, 50, 5, 6), rectangle(web));
        assertEquals("https://www.game.example/other", shadow.getLastLoadedUrl());
        SlotsActivity.USER_AUTO_ID = "";
    }

    @Test
    public void checkPermissionPassesWhenAllAreGranted() {
        SlotsActivity activity = start();
        // With every permission in PERMISSIONS granted, no dialog is shown.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(SlotsActivity.PERMISSIONS);
        assertTrue(activity.checkPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aDeniedPermissionLeadsToTheSettingsScreen() {
        SlotsActivity activity = start();
        assertFalse(activity.checkPermission());
        // checkPermission asks through UnityAndroidPermissions' request fragment, found here by
        // its tag.
        UnityAndroidPermissions.RequestFragment request = (UnityAndroidPermissions.RequestFragment)
                activity.getFragmentManager().findFragmentByTag(UnityAndroidPermissions.REQUEST_FRAGMENT_TAG);
        // Feeds back a denial (-1, PERMISSION_DENIED) of the first permission.
        request.onRequestPermissionsResult(1, new String[] {SlotsActivity.PERMISSIONS[0]}, new int[] {-1});

        // The first started intent is the system permission request itself; the settings intent
        // comes after the dialog.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.fensaria.slotsparadise.R.string.gh_setting_intro),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work queued by the click has run before the next started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }
}
