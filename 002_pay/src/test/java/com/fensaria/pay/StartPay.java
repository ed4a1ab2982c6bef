/*
 * Runs the pay app's round trip once under Robolectric and prints each step: the order's extras,
 * the request sent to WeChat, a cancel answer, every broadcast to the game, and whether the pay
 * screen is finishing. It borrows order, lastRequest and answer from PayAppTest and asserts
 * nothing, so it fails only when a step throws.
 */
package com.fensaria.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay app's start under Robolectric, the Android host here (not a test: README names the
 * command). It starts MainActivity as the game does and prints the pay request sent to WeChat; then,
 * in the WeChat app's part, the user cancels, and it prints the broadcast that answers the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPay {
    @Test
    public void start() {
        Intent order = PayAppTest.order();
        System.out.println("game starts com.fensaria.pay/.MainActivity with " + order.getExtras());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, order).setup().get();
        System.out.println("pay request to WeChat: " + PayAppTest.lastRequest(activity).getExtras());
        System.out.println("WeChat app answers: user cancelled (" + BaseResp.ErrCode.ERR_USER_CANCEL + ")");
        PayAppTest.answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        // Prints every broadcast, not only the last, so an unexpected extra one shows up.
        for (Intent sent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            System.out.println("broadcast to the game: action=" + sent.getAction() + " status="
                    + sent.getIntExtra("status", -1) + " resultJSON=" + sent.getStringExtra("resultJSON"));
        }
        System.out.println("pay screen finishing: " + activity.isFinishing());
    }
}
