/*
 * Tests WeChat payment through a separate pay app: when it is installed the order starts that
 * app's main activity, otherwise a dialog offers to install a bundled APK. Robolectric's package
 * manager plays the install, and broadcasts play both the system's package-added event and the pay
 * app's answer. Every step drains the main looper so receivers run.
 */
package com.fensaria.WeChatAPK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.fensaria.UnityLog;
import com.fensaria.goldentigerslots.SlotsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WeChatAPKPluginTest {
    private SlotsActivity activity;
    private WeChatAPKPlugin plugin;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        plugin = WeChatAPKPlugin.getInst();
        // Init answers Unity at once, before any test action.
        plugin.initWeChat("wx1", "p1", "KEY", "https://notify.example/wx");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installPayApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.fensaria.pay";
        // Registers the package only; no ACTION_PACKAGE_ADDED is sent, so a waiting order is not
        // resumed.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private void payAppInstalled() {
        installPayApp();
        // This broadcast is what lets a waiting order start once the package exists.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.fensaria.pay")));
        idle();
    }

    private Intent purchase() {
        plugin.WeChatPurchaseRequest("Coins", "100", "PUR1", "pp1");
        idle();
        // With the pay app installed, this is the intent that started it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Plays the pay app: its answer to the game. */
    private void payAppAnswers(int status, String json) {
        // The answer is a broadcast with the package-named action; status 0 reports success, 1
        // failure, and resultJSON reaches Unity unchanged.
        activity.sendBroadcast(new Intent("com.fensaria.slotsparadise").putExtra("status", status).putExtra("resultJSON", json));
        idle();
    }

    @Test
    public void initAnswersUnity() {
        assertEquals("ArkObject.WeChatInitCallback({\"pay_type\":\"WeChat\",\"code\":0,\"msg\":\"\"})", UnityLog.last());
    }

    @Test
    public void withThePayAppTheOrderGoesToItAndItsAnswerReachesUnity() {
        installPayApp();
        Intent start = purchase();
        // The start intent carries the API key, the prepay id and the game's package name, which
        // is also the action the answer comes back on.
        assertEquals("com.fensaria.pay/com.fensaria.pay.MainActivity", start.getComponent().flattenToString());
        assertEquals("KEY", start.getStringExtra("ApiKEY"));
        assertEquals("pp1", start.getStringExtra("prepay_id"));
        assertEquals("com.fensaria.slotsparadise", start.getStringExtra("pkgname"));
        payAppAnswers(0, "{\"code\":0}");
        assertEquals("ArkObject.WeChatPurchaseSuccessCallback({\"code\":0})", UnityLog.last());

        purchase();
        payAppAnswers(1, "{\"code\":-2}");
        assertEquals("ArkObject.WeChatPurchaseFailCallback({\"code\":-2})", UnityLog.last());
    }

    @Test
    public void withoutThePayAppDecliningTheInstallFailsThatOrderOnly() {
        purchase();
        // Here the positive button declines the install, and the order fails with code -2 and msg
        // cancel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("ArkObject.WeChatPurchaseFailCallback({\"pay_type\":\"WeChat\",\"code\":-2,\"msg\":\"cancel\"})", UnityLog.last());

        // A second order, then the pay app is installed: only that order starts it, once.
        plugin.WeChatPurchaseRequest("Coins", "100", "PUR2", "pp2");
        idle();
        payAppInstalled();
        assertEquals("pp2", shadowOf(activity).getNextStartedActivity().getStringExtra("prepay_id"));
        // The declined PUR1 order is not restarted; only pp2 starts, once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installingThePayAppStartsThePayment() {
        purchase();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button accepts: the APK is copied to external storage and an installer
        // intent is started for it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        File copy = new File(Environment.getExternalStorageDirectory(), "ArkWeChatPlugin.apk");
        assertTrue(copy.length() > 0);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getDataString().endsWith("/ArkWeChatPlugin.apk"));

        // The package-added broadcast then resumes the waiting order.
        payAppInstalled();
        assertEquals("com.fensaria.pay/com.fensaria.pay.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().flattenToString());
    }
}
