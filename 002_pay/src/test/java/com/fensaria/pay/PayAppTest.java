/*
 * Robolectric tests that start MainActivity with the extras a game sends, read back the intent
 * that went to the WeChat app, and play the WeChat app's answer by starting WXPayEntryActivity
 * with a PayResp bundle. They check the request's fields and signature, the sign of a fixed order,
 * a second init between orders, and the broadcast and status each answer code gives the game.
 * StartPay reuses order, lastRequest and answer.
 */
package com.fensaria.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fensaria.pay.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PayAppTest {
    /** The order as the game's WeChatAPKPlugin sends it. */
    static Intent order() {
        // The pkgname extra is what later comes back as the broadcast's action.
        return new Intent().putExtra("AppID", "wx1").putExtra("PartnerID", "p1").putExtra("ApiKEY", "KEY")
                .putExtra("NotifyURL", "https://notify.example/wx").putExtra("body", "Coins")
                .putExtra("totalfee", "100").putExtra("purchase_id", "PUR1").putExtra("prepay_id", "pp1")
                .putExtra("pkgname", "com.fensaria.slotsparadise");
    }

    /** What the pay app asked of the WeChat app. */
    static Intent lastRequest(MainActivity activity) {
        Intent intent;
        Intent last = null;
        // Drains the queue of started activities and keeps the last one, so it gives null when
        // nothing was started and a second call sees only what started since the first.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            last = intent;
        }
        return last;
    }

    /** Plays the WeChat app: answers the payment at the pay app's entry activity. */
    static WXPayEntryActivity answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // Serializes the PayResp into extras as the WeChat app would; errStr and transaction stay
        // null.
        resp.toBundle(bundle);
        // setup runs onCreate, which handles the intent and finishes the activity.
        return Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Newest broadcast; with none sent, get(-1) throws IndexOutOfBoundsException.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void startSendsTheSignedPayRequestToWeChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, order()).setup().get();
        Intent request = lastRequest(activity);
        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals("wx1", request.getStringExtra("wx.appId"));
        assertEquals("pp1", request.getStringExtra("wx.pay.prepayId"));
        assertEquals("Sign=WXPay", request.getStringExtra("wx.pay.package"));
        // The nonce and timestamp change on every run, so the fields are rebuilt from the values
        // actually sent and the sign is recomputed from them.
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", "wx1");
        fields.put("noncestr", request.getStringExtra("wx.pay.nonceStr"));
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", "p1");
        fields.put("prepayid", "pp1");
        fields.put("timestamp", request.getStringExtra("wx.pay.timeStamp"));
        assertEquals(WeChatPlugin.sign(fields, "KEY"), request.getStringExtra("wx.pay.sign"));
    }

    @Test
    public void withoutAnOrderNothingIsSent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without extras MainActivity starts nothing, so the drain finds no intent.
        assertNull(lastRequest(activity));
    }

    @Test
    public void signOfAKnownOrder() {
        Map<String, String> fields = new TreeMap<>();
        fields.put("timestamp", "1700000000");
        fields.put("prepayid", "pp1");
        fields.put("appid", "wx1");
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", "p1");
        fields.put("noncestr", "abc");
        // Fixed nonce and timestamp make the sign deterministic; the expected value holds only for
        // exactly these six fields and the key KEY.
        assertEquals("24021B9DF3CAF81EE935FD17D55C0A80", WeChatPlugin.sign(fields, "KEY"));
    }

    @Test
    public void initAndPayAsSeparateCalls() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, order()).setup().get();
        // Drains the first order's request so the next lastRequest sees only the second order's.
        lastRequest(activity);
        activity.init("wx2", "p2", "KEY2", "https://notify.example/wx");
        activity.pay("Gems", "200", "PUR2", "pp2");
        Intent request = lastRequest(activity);
        assertEquals("wx2", request.getStringExtra("wx.appId"));
        assertEquals("pp2", request.getStringExtra("wx.pay.prepayId"));
    }

    @Test
    public void theAnswerReachesTheGameAndThePayAppCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, order()).setup().get();
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        Intent broadcast = lastBroadcast();
        assertEquals("com.fensaria.slotsparadise", broadcast.getAction());
        // Success gives status 0, and only then does the JSON carry VenderOrderID.
        assertEquals(0, broadcast.getIntExtra("status", -1));
        assertEquals("{\"pay_type\":\"WeChat\",\"code\":0,\"msg\":\"success\",\"VenderOrderID\":\"\"}", broadcast.getStringExtra("resultJSON"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelFailAndUnknownAnswersReportStatusOne() {
        // One MainActivity serves all three answers; each answer adds a broadcast and
        // lastBroadcast reads the newest, so every case is checked right after its own answer.
        Robolectric.buildActivity(MainActivity.class, order()).setup();
        Object[][] cases = {
                {BaseResp.ErrCode.ERR_USER_CANCEL, "{\"pay_type\":\"WeChat\",\"code\":-2,\"msg\":\"cancel\"}"},
                {BaseResp.ErrCode.ERR_COMM, "{\"pay_type\":\"WeChat\",\"code\":-1,\"msg\":\"fail\"}"},
                {BaseResp.ErrCode.ERR_SENT_FAILED, "{\"pay_type\":\"WeChat\",\"code\":999,\"msg\":\"unknown\"}"},
        };
        for (Object[] c : cases) {
            answer((Integer) c[0]);
            assertEquals(1, lastBroadcast().getIntExtra("status", -1));
            assertEquals(c[1], lastBroadcast().getStringExtra("resultJSON"));
        }
    }
}
