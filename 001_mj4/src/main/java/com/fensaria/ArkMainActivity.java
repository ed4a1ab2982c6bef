package com.fensaria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.refreshratelib.MainActivity;

/** The game's base activity: the Unity player with its 60 Hz setup, reachable by the plugins. */
public class ArkMainActivity extends MainActivity {
    public static Activity mActivity;
    public static Context mContext;
    public static ArkMainActivity _arkActivityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        _arkActivityInstance = this;
    }
}
