/*
 * Stand-in for the Unity engine's player (not served): a view holding one SurfaceView, where the
 * engine would draw. Messages for the game's scripts are logged under the tag "Unity" as
 * "gameObject.method(message)", which is how a run sees what reaches the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stores its activity statically, holds one SurfaceView, and returns itself as the view.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        addView(new SurfaceView(activity));
    }

    public View getView() {
        return this;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
