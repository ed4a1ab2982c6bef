/*
 * Exercises WeChat code requests and shares on a Robolectric activity. Tests install WeChat
 * through WeChatApp or leave it absent, read the request intent the plugin sent and deliver a
 * response to WXEntryActivity, then check the GetCode and Share messages Unity receives.
 */
package com.fensaria.WeChat.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fensaria.UnityLog;
import com.fensaria.WeChatApp;
import com.fensaria.goldentigerslots.SlotsActivity;
import com.fensaria.slotsparadise.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginPluginTest {
    private SlotsActivity activity;
    private WeChatLoginPlugin plugin;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        plugin = WeChatLoginPlugin.getInst();
    }

    private String requestCode() {
        plugin.getCodeWeChat("wx-app", "snsapi_userinfo", 0);
        Intent request = WeChatApp.lastRequest(activity);
        assertEquals("snsapi_userinfo", request.getStringExtra("wx.auth.scope"));
        // The state is what the plugin expects back; an answer must echo it to succeed.
        return request.getStringExtra("wx.auth.state");
    }

    @Test
    public void withoutWeChatTheCodeAndTheShareFail() {
        plugin.getCodeWeChat("wx-app", "snsapi_userinfo", 0);
        // Without WeChat both calls fail at once, so last() is read without waiting.
        assertEquals("ArkObject.GetCodeFailed(WeChat is not installed)", UnityLog.last());
        plugin.shareWebSite("wx-app", "https://www.game.example/", "Slots", "Play", "absent-thumb.png", 0);
        assertEquals("ArkObject.ShareFailed(WeChat is not installed)", UnityLog.last());
    }

    @Test
    public void theAnswerWithTheRequestsStateGivesTheCode() {
        WeChatApp.install(activity);
        String state = requestCode();
        assertTrue(state.matches("[A-Z0-9]{10}"));
        // The entry activity finishes itself after handling the answer, and a matching state
        // yields the code.
        assertTrue(WeChatApp.answer(WXEntryActivity.class, WeChatApp.auth(BaseResp.ErrCode.ERR_OK, "CODE1", state)).isFinishing());
        assertEquals("ArkObject.GetCodeSuccessful(CODE1)", UnityLog.last());
    }

    @Test
    public void otherStatesAndRefusalsFail() {
        WeChatApp.install(activity);
        requestCode();
        // An OK answer with a state other than the one issued is reported as csrf_attack, not as
        // success.
        WeChatApp.answer(WXEntryActivity.class, WeChatApp.auth(BaseResp.ErrCode.ERR_OK, "CODE1", "FORGED"));
        assertEquals("ArkObject.GetCodeFailed(csrf_attack)", UnityLog.last());
        // Each refusal needs a fresh request; cancel and denied are reported by name.
        requestCode();
        WeChatApp.answer(WXEntryActivity.class, WeChatApp.auth(BaseResp.ErrCode.ERR_USER_CANCEL, null, null));
        assertEquals("ArkObject.GetCodeFailed(cancel)", UnityLog.last());
        requestCode();
        WeChatApp.answer(WXEntryActivity.class, WeChatApp.auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null, null));
        assertEquals("ArkObject.GetCodeFailed(denied)", UnityLog.last());
    }

    @Test
    public void noAnswerInTimeReportsTheTimeout() throws Exception {
        WeChatApp.install(activity);
        int before = UnityLog.messages().size();
        // With a timeout of 30 and no answer, the plugin itself reports PluginTimeout later, so
        // awaitNext waits for it.
        plugin.getCodeWeChat("wx-app", "snsapi_userinfo", 30);
        assertEquals("ArkObject.GetCodeFailed(PluginTimeout)", UnityLog.awaitNext(before));
    }

    @Test
    public void sharesGoToTheirSceneAndReportTheAnswer() {
        WeChatApp.install(activity);
        // shareThings with 1 goes to WXSceneSession; shareWebSite with 0 goes to WXSceneTimeline.
        plugin.shareThings("wx-app", "Come and play", 1);
        Intent request = WeChatApp.lastRequest(activity);
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.getIntExtra("wx.message.scene", -1));
        assertEquals("Come and play", request.getStringExtra("wx.text"));
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        // A response left at its defaults counts as success.
        WeChatApp.answer(WXEntryActivity.class, ok);
        assertEquals("ArkObject.ShareSuccessful()", UnityLog.last());

        // The thumbnail file does not exist, yet the share request is still sent.
        plugin.shareWebSite("wx-app", "https://www.game.example/", "Slots", "Play", "absent-thumb.png", 0);
        request = WeChatApp.lastRequest(activity);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, request.getIntExtra("wx.message.scene", -1));
        assertEquals("https://www.game.example/", request.getStringExtra("wx.webpage.url"));
        SendMessageToWX.Resp failed = new SendMessageToWX.Resp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        // ERR_SENT_FAILED is reported as the word failed.
        WeChatApp.answer(WXEntryActivity.class, failed);
        assertEquals("ArkObject.ShareFailed(failed)", UnityLog.last());
    }
}
