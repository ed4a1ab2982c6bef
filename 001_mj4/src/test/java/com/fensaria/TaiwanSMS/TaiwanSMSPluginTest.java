/*
 * Tests the SMS purchase plugin on a Robolectric activity whose SIM state and telephony feature
 * are set per test, ready with telephony by default. A purchase is read back as the last text the
 * shadowed SmsManager sent, and its sent and delivery PendingIntents are fired by hand as the
 * network's reports. Unity answers are picked out by their prefix.
 */
package com.fensaria.TaiwanSMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.fensaria.UnityLog;
import com.fensaria.goldentigerslots.SlotsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class TaiwanSMSPluginTest {
    private SlotsActivity activity;
    private TaiwanSMSPlugin plugin;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        plugin = TaiwanSMSPlugin.instance();
        sim(TelephonyManager.SIM_STATE_READY, true);
    }

    private void sim(int state, boolean telephony) {
        // Init checks both the SIM state and the telephony feature, so each test sets both.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, telephony);
    }

    private ShadowSmsManager.TextSmsParams purchase(String orderId) {
        plugin.taiwanSMSPurchaseRequest("SKU1", "30", orderId);
        // The looper is drained before the last text is read, so any posted send has run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void initReportsTheSimState() {
        plugin.initTaiwanSMS(false);
        // SIM_STATE_READY is 5, which init reports as both Code and text.
        assertEquals("TaiwanSMSManager.initPurchaseSuccessful({\"ThirdParty\":\"CCNET\",\"Code\":5,\"Msg\":\"SIM State: 5\"})", UnityLog.last());
        sim(TelephonyManager.SIM_STATE_ABSENT, true);
        plugin.initTaiwanSMS(false);
        assertEquals("TaiwanSMSManager.initPurchaseFailed({\"ThirdParty\":\"CCNET\",\"Code\":1,\"Msg\":\"SIM_STATE_ABSENT\"})", UnityLog.last());
        sim(TelephonyManager.SIM_STATE_READY, false);
        plugin.initTaiwanSMS(false);
        // A ready SIM without the telephony feature fails with its own code and message.
        assertEquals("TaiwanSMSManager.initPurchaseFailed({\"ThirdParty\":\"CCNET\",\"Code\":6,\"Msg\":\"SIM_STATE_READY_BUT_NOT_TELEPHONE\"})", UnityLog.last());
    }

    private List<String> answers() {
        List<String> out = new ArrayList<>();
        for (String message : UnityLog.messages()) {
            // Only purchase answers are kept, so init messages are ignored.
            if (message.startsWith("TaiwanSMSManager.purchase")) out.add(message);
        }
        return out;
    }

    private void deliver(ShadowSmsManager.TextSmsParams sms) throws Exception {
        // Fires the delivery intent with RESULT_OK, then drains the looper so the receiver runs.
        sms.getDeliveryIntent().send(activity, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchaseSendsTheOrderAndItsDeliveryReportsSuccess() throws Exception {
        activity.changeUser("U7");
        plugin.initTaiwanSMS(false);
        ShadowSmsManager.TextSmsParams sms = purchase("ORD9");
        assertEquals("55123", sms.getDestinationAddress());
        // The text is comma-separated: a leading code, order id, SKU, price, the user from
        // changeUser and the package name.
        assertEquals("865,ORD9,SKU1,30,U7,com.fensaria.slotsparadise", sms.getText());

        deliver(sms);
        // A second purchase after the first was delivered also succeeds exactly once, so each
        // delivery answers only its own order.
        deliver(purchase("ORD10"));
        assertEquals(Arrays.asList(
                "TaiwanSMSManager.purchaseSuccessful({\"ThirdParty\":\"CCNET\",\"OrderID\":\"ORD9\",\"Sku\":\"SKU1\",\"Price\":\"30\"})",
                "TaiwanSMSManager.purchaseSuccessful({\"ThirdParty\":\"CCNET\",\"OrderID\":\"ORD10\",\"Sku\":\"SKU1\",\"Price\":\"30\"})"), answers());
    }

    @Test
    public void testModeAndMissingOrderId() {
        plugin.initTaiwanSMS(true);
        // Test mode changes the leading code, and a null order id is replaced by 32 hex
        // characters.
        assertTrue(purchase(null).getText().matches("568,[0-9a-f]{32},SKU1,30,.*"));
    }

    @Test
    public void aFailedSendReportsTheErrorName() throws Exception {
        // A sent report with an error result fails with the error's name; RESULT_ERROR_RADIO_OFF
        // is 2, the Code given.
        purchase("ORD1").getSentIntent().send(activity, SmsManager.RESULT_ERROR_RADIO_OFF, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TaiwanSMSManager.purchaseFailed({\"ThirdParty\":\"CCNET\",\"Code\":2,\"Msg\":\"RESULT_ERROR_RADIO_OFF\"})", UnityLog.last());
        // A failed order does not block the next: ORD2's delivery still succeeds, leaving exactly
        // two answers.
        deliver(purchase("ORD2"));
        assertEquals(2, answers().size());
        assertTrue(UnityLog.last().contains("purchaseSuccessful({\"ThirdParty\":\"CCNET\",\"OrderID\":\"ORD2\""));
    }
}
