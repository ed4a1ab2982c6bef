/*
 * Asks WeChatPlugin for a login code and reads the request's state from the intent it sends to the
 * installed WeChat package. It then answers through WXEntryActivity and checks which result
 * reaches Unity's WeChatManager. The plugin is one shared instance that keeps the current
 * authState and a pending timeout, so each answer is checked against the request just made.
 */
package com.fensaria.slotsparadise.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensaria.UnityLog;
import com.fensaria.WeChat.Login.WeChatLoginPlugin;
import com.fensaria.WeChatApp;
import com.fensaria.goldentigerslots.SlotsActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatPluginTest {
    private SlotsActivity activity;

    @Before
    public void start() {
        // The flag is static on WeChatLoginPlugin, so each test sets it before building the
        // activity.
        WeChatLoginPlugin.setIsCallbacked(true);
        activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        WeChatApp.install(activity);
    }

    private String request() {
        // The large last argument keeps the timeout from firing while a test runs; the timeout
        // tests pass 30 instead.
        WeChatPlugin.instance().getCodeWeChat(activity, "wx-app", "key", 600000);
        return WeChatApp.lastRequest(activity).getStringExtra("wx.auth.state");
    }

    @Test
    public void theAnswerWithTheRequestsStateGivesTheCode() {
        String state = request();
        // The state sent in the request is the same one the plugin keeps in authState.
        assertEquals(WeChatPlugin.authState, state);
        WeChatApp.answer(WXEntryActivity.class, WeChatApp.auth(BaseResp.ErrCode.ERR_OK, "CODE2", state));
        assertEquals("WeChatManager.GetCodeSuccessful(CODE2)", UnityLog.last());
    }

    @Test
    public void everyOtherAnswerFailsWithItsReason() {
        // The first case is an OK answer whose state differs from the request's; it fails the same
        // way as a send failure.
        Object[][] cases = {
                {WeChatApp.auth(BaseResp.ErrCode.ERR_OK, "CODE2", "other"), "failed"},
                {WeChatApp.auth(BaseResp.ErrCode.ERR_SENT_FAILED, null, null), "failed"},
                {WeChatApp.auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null, null), "denied"},
                {WeChatApp.auth(BaseResp.ErrCode.ERR_USER_CANCEL, null, null), "cancel"},
                {WeChatApp.auth(BaseResp.ErrCode.ERR_COMM, null, null), "common_error"},
                {WeChatApp.auth(BaseResp.ErrCode.ERR_UNSUPPORT, null, null), "unknown"},
        };
        for (Object[] c : cases) {
            // A fresh request before each answer means every case meets a pending request.
            request();
            WeChatApp.answer(WXEntryActivity.class, (BaseResp) c[0]);
            assertEquals("WeChatManager.GetCodeFailed(" + c[1] + ")", UnityLog.last());
        }
    }

    @Test
    public void aRetryDropsTheTimeoutOfTheRequestBefore() throws Exception {
        WeChatPlugin.instance().getCodeWeChat(activity, "wx-app", "key", 30);
        String state = request();
        // If the first request's timeout still ran during the sleep, it would end the pending
        // request. As the last test shows, the answer would then be dropped.
        Thread.sleep(150);
        WeChatApp.answer(WXEntryActivity.class, WeChatApp.auth(BaseResp.ErrCode.ERR_OK, "CODE3", state));
        assertEquals("WeChatManager.GetCodeSuccessful(CODE3)", UnityLog.last());
    }

    @Test
    public void theTimeoutReportsOnceAndALateAnswerIsDropped() throws Exception {
        int before = UnityLog.messages().size();
        WeChatPlugin.instance().getCodeWeChat(activity, "wx-app", "key", 30);
        // The timeout reports after the call returns, so awaitNext waits for the first message
        // past index before.
        assertEquals("WeChatManager.GetCodeFailed(PluginTimeout)", UnityLog.awaitNext(before));
        WXEntryActivity entry = WeChatApp.answer(WXEntryActivity.class, WeChatApp.auth(BaseResp.ErrCode.ERR_OK, "LATE", WeChatPlugin.authState));
        // The late answer still closes the entry activity, but no second message reaches Unity.
        assertTrue(entry.isFinishing());
        assertEquals(before + 1, UnityLog.messages().size());
    }
}
