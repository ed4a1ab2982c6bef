/*
 * Publishes the instance in static fields on creation, so plugin classes can reach the Context and
 * activity without being handed them; they can only do so after onCreate has run. Activity results
 * are passed to every registered callback, in registration order, after the superclass has handled
 * them.
 */
package com.fensaria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.example.refreshratelib.MainActivity;
import com.fensaria.goldentigerslots.util.PaySet;

import java.util.ArrayList;
import java.util.List;

/** The game's base activity: the Unity player with its 60 Hz setup, reachable by the plugins. */
public class ArkMainActivity extends MainActivity implements PaySet {
    public static Activity mActivity;
    public static Context mContext;
    public static ArkMainActivity _arkActivityInstance;
    /** The player, set by the game through changeUser; the SMS purchase carries it. */
    public static String userID = "";
    /** The game's code, which the SMS purchase carries. */
    public static String gameCode = GAME_CODE;

    /** A plugin that wants the activity's results, such as a sign-in SDK's. */
    public interface cbEvent {
        void cbEvent(int requestCode, int resultCode, Intent data);
    }

    /**
     * Callbacks are never removed and duplicates are kept, so one registered twice runs twice for
     * each result.
     */
    private static final List<cbEvent> onActivityResultCallBacks = new ArrayList<>();

    public static void registerOnActivityResultCallBack(cbEvent callBack) {
        onActivityResultCallBacks.add(callBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These statics hold the most recently created instance; a recreated activity replaces
        // them.
        mActivity = this;
        mContext = this;
        _arkActivityInstance = this;
    }

    /** The application meta-data value of that name, or null. */
    public String getMetaData(String name) {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when the application has no meta-data or the key is missing or does not hold a
            // String.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (cbEvent callBack : onActivityResultCallBacks) {
            callBack.cbEvent(requestCode, resultCode, data);
        }
    }
}
