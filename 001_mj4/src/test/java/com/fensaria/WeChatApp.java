/*
 * Lets tests act as the WeChat app toward the game. install registers the package name with the
 * shadow package manager. lastRequest reads the intents an activity has started. auth and answer
 * build a login response and deliver it as extras to an entry activity. A test installs first,
 * makes the game send its request, then answers.
 */
package com.fensaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;

/** Plays the WeChat app's part: it is installed, takes the requests and sends the answers. */
public final class WeChatApp {
    private WeChatApp() {
    }

    public static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // Only a PackageInfo carrying the package name is added to the shadow package manager.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The last request the game sent to WeChat. */
    public static Intent lastRequest(Activity activity) {
        Intent intent;
        Intent last = null;
        // Keeps the first intent sent to the WeChat package but reads on to the end. That empties
        // the queue, so a later call sees only intents started after this one. The result is null
        // when none matched.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (last == null && "com.tencent.mm".equals(intent.getPackage())) {
                last = intent;
            }
        }
        return last;
    }

    /** WeChat's answer to a login request. */
    public static SendAuth.Resp auth(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        return resp;
    }

    /** Answers at the given entry activity, as WeChat does, and returns that activity. */
    public static <T extends Activity> T answer(Class<T> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return Robolectric.buildActivity(entry, new Intent().putExtras(bundle)).setup().get();
    }
}
