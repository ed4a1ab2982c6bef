/*
 * Creates the Unity player when the activity is created and makes it the content view, leaving it
 * in the protected field for subclasses to use.
 */
package com.example.refreshratelib;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/** Hosts the Unity player, which is the whole screen until a subclass lays it out otherwise. */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus lets the player receive key input from the start.
        mUnityPlayer.requestFocus();
    }
}
