/*
 * Stand-in for the AppFlood ad SDK (an ad service, not served): a plain placeholder stands where the
 * video would play, and the SDK's notices are logged under the tag "AppFlood".
 */
package com.appflood.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;

public class BannerView {
    private View view;
    private VideoListener listener;

    public BannerView(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public void setDisplayMode(int mode) {
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    /** Loads the placeholder of that size and tells the listener, once the caller's code has run. */
    public void loadAd(final int width, final int height, final int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null || view == null) {
                    return;
                }
                HashMap<String, Object> result = new HashMap<>();
                result.put("result", true);
                result.put("w", width);
                result.put("h", height);
                result.put("type", type);
                listener.onFinish(result);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void destroy() {
        view = null;
        listener = null;
    }
}
