package com.fensaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.robolectric.Robolectric;

/** Plays the WeChat app's part: it is installed, takes the requests and sends the answers. */
public final class WeChatApp {
    private WeChatApp() {
    }

    public static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The last request the game sent to WeChat. */
    public static Intent lastRequest(Activity activity) {
        Intent intent;
        Intent last = null;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if ("com.tencent.mm".equals(intent.getPackage())) {
                last = intent;
            }
        }
        return last;
    }

    /** Answers at the given entry activity, as WeChat does, and returns that activity. */
    public static <T extends Activity> T answer(Class<T> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return Robolectric.buildActivity(entry, new Intent().putExtras(bundle)).setup().get();
    }
}
