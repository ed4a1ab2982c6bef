/*
 * Drives the QQ login plugin through a Robolectric activity. login() plays the other side by
 * taking the for-result request aimed at the QQ package and feeding back a result code and answer
 * intent. Tests then check the LoginCallback and UserInfoCallback messages Unity receives.
 */
package com.fensaria.QQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fensaria.UnityLog;
import com.fensaria.goldentigerslots.SlotsActivity;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QQLoginPluginTest {
    private SlotsActivity activity;
    private QQLoginPlugin plugin;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        plugin = QQLoginPlugin.getInst();
    }

    /** Plays the QQ app: takes the login the game started and answers it. */
    private Intent login(String appId, int resultCode, Intent answer) {
        // doLogin must start an activity for result, or the next line fails on null.
        plugin.doLogin(appId, "all");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.QQ_PACKAGE, request.getPackage());
        shadowOf(activity).receiveResult(request, resultCode, answer);
        return request;
    }

    @Test
    public void loginUserInfoAndLogout() throws Exception {
        String response = "{\"openid\":\"OPEN1\",\"access_token\":\"TOKEN\",\"expires_in\":3600}";
        login("app-1", Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESPONSE, response));
        assertEquals("ArkObject.LoginCallback(" + response + ")", UnityLog.last());

        int sent = UnityLog.messages().size();
        plugin.doLogin("app-1", "all");
        // With a stored session, a second doLogin starts nothing and answers Unity at once with
        // the saved openid and token.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(sent + 1, UnityLog.messages().size());
        JSONObject session = new JSONObject(UnityLog.last().replaceAll("^ArkObject.LoginCallback\\((.*)\\)$", "$1"));
        assertEquals("OPEN1 TOKEN", session.getString("openid") + " " + session.getString("access_token"));
        // Only a lower bound is checked for expires_in, not the exact 3600 sent.
        assertTrue(session.getLong("expires_in") > 3500);

        int before = UnityLog.messages().size();
        plugin.getUserInfo();
        // getUserInfo answers later, hence awaitNext; the JSON carries the login's openid and the
        // app id.
        assertEquals("ArkObject.UserInfoCallback({\"ret\":0,\"openid\":\"OPEN1\",\"appid\":\"app-1\"})", UnityLog.awaitNext(before));

        plugin.doLogout();
        plugin.getUserInfo();
        // After logout getUserInfo sends nothing; the sleep gives any late answer time to show up
        // before the count is checked.
        Thread.sleep(50);
        assertEquals(before + 1, UnityLog.messages().size());
    }

    @Test
    public void aResultOrALogoutBeforeAnyLoginIsHarmless() {
        // Passes if neither call throws: logout with no session, and a result for an unrelated
        // request with null data.
        new QQLoginPlugin().doLogout();
        Intent other = new Intent("other.screen");
        activity.startActivityForResult(other, 7);
        shadowOf(activity).receiveResult(other, Activity.RESULT_OK, null);
    }

    @Test
    public void cancelAndErrorAnswersReachTheLoginCallback() {
        // A cancel reaches the callback even with null data.
        login("app-2", Activity.RESULT_CANCELED, null);
        assertEquals("ArkObject.LoginCallback({\"Cancel\":true})", UnityLog.last());
        // An OK result carrying error extras is reported as onError with code, msg and detail, not
        // as a login.
        login("app-2", Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_ERROR_CODE, -6)
                .putExtra(Tencent.EXTRA_ERROR_MSG, "bad").putExtra(Tencent.EXTRA_ERROR_DETAIL, "why"));
        assertEquals("ArkObject.LoginCallback({\"onError\":true,\"code\":-6,\"msg\":\"bad\",\"detail\":\"why\"})", UnityLog.last());
    }
}
