package com.fensaria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.refreshratelib.MainActivity;
import com.fensaria.goldentigerslots.util.PaySet;

/** The game's base activity: the Unity player with its 60 Hz setup, reachable by the plugins. */
public class ArkMainActivity extends MainActivity implements PaySet {
    public static Activity mActivity;
    public static Context mContext;
    public static ArkMainActivity _arkActivityInstance;
    /** The player, set by the game through changeUser; the SMS purchase carries it. */
    public static String userID = "";
    /** The game's code, which the SMS purchase carries. */
    public static String gameCode = GAME_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        _arkActivityInstance = this;
    }
}
