/*
 * Runs the AliPay plugin against a Robolectric activity and a PayTask whose next answer tests can
 * set. Each test creates the activity, hands the plugin a Base64 private key and its ids, and
 * drains the looper so the init callback reaches Unity. Tests then read the order PayTask logged
 * and the messages Unity received.
 */
package com.fensaria.AliPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.fensaria.UnityLog;
import com.fensaria.goldentigerslots.SlotsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

@RunWith(RobolectricTestRunner.class)
public class AliPayPluginTest {
    private static KeyPair keys;
    private AliPayPlugin plugin;

    @Before
    public void init() throws Exception {
        // The pair is generated only for the first test; later tests reuse the static pair, so
        // every order is signed and checked with the same key.
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        Robolectric.buildActivity(SlotsActivity.class).setup();
        plugin = AliPayPlugin.getInst();
        plugin.initAliPay(Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP),
                "P1", "S1", "https://notify.example/ali", "A1", " ", "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initAnswersUnityBothWays() {
        assertEquals("ArkObject.AliPayInitCallback({\"pay_type\":\"AliPay\",\"code\":0,\"msg\":\"success\"})", UnityLog.last());
        // The no-argument init answers Unity a second time, giving two messages in total.
        plugin.initAliPay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, UnityLog.messages().size());
    }

    @Test
    public void purchaseSendsASignedOrderAndTheUnpaidAnswerFails() throws Exception {
        int before = UnityLog.messages().size();
        plugin.aliPayPurchaseRequest("ORDER1", "Coins", "0.01", "100 coins");
        // With no answer set, PayTask returns status 6001 with a cancelled memo and the plugin
        // reports failure; the answer arrives later, so awaitNext polls for it.
        assertEquals("ArkObject.AliPayPurchaseFailed({\"pay_type\":\"AliPay\",\"code\":6001,\"msg\":\"cancelled by the user\"})",
                UnityLog.awaitNext(before));

        // The first PayTask log line is "pay " followed by the full order; everything before
        // &sign=" is the signed order info.
        String order = ShadowLog.getLogsForTag("PayTask").get(0).msg.substring("pay ".length());
        int signAt = order.indexOf("&sign=\"");
        String info = order.substring(0, signAt);
        assertTrue(info.contains("partner=\"P1\"&seller_id=\"S1\"&out_trade_no=\"ORDER1\""));
        assertTrue(order.endsWith("\"&sign_type=\"RSA\""));
        // The sign is URL-encoded inside the order, so it is decoded before being verified against
        // the pair's public key.
        String sign = URLDecoder.decode(order.substring(signAt + 7, order.indexOf('"', signAt + 7)), "UTF-8");
        assertTrue(Rsa.verify(info, sign, Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP)));
    }

    @Test
    public void blankOptionalFieldsAreLeftOutOfTheOrder() {
        // Optional fields default to blank and are left out; once it_b_pay is set it becomes the
        // last field of the order.
        String order = plugin.getOrderInfo("O", "s", "b", "1");
        assertFalse(order.contains("it_b_pay"));
        assertFalse(order.contains("extern_token"));
        plugin.it_b_pay = "30m";
        assertTrue(plugin.getOrderInfo("O", "s", "b", "1").endsWith("&it_b_pay=\"30m\""));
    }

    @Test
    public void aPaidAnswerWhoseSignDoesNotVerifyFails() throws Exception {
        // Status 9000 alone is not enough: a sign that fails verification still makes the purchase
        // fail.
        PayTask.setNextAnswer("resultStatus={9000};memo={};result={partner=\"P1\"&success=\"true\"&sign_type=\"RSA\"&sign=\"AAAA\"}");
        int before = UnityLog.messages().size();
        plugin.aliPayPurchaseRequest("partner=\"P1\"");
        assertEquals("ArkObject.AliPayPurchaseFailed({\"pay_type\":\"AliPay\",\"code\":9000,\"msg\":\"\"})", UnityLog.awaitNext(before));
    }
}
