/*
 * Reads the SIM state from the system telephony service through ArkMainActivity's static context,
 * so it throws until that activity has been created.
 */
package com.fensaria;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The phone's telephony facts that the purchase plugins check. */
public class TelephonyMgr {
    public int getSimState() {
        TelephonyManager manager = (TelephonyManager) ArkMainActivity.mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimState();
    }
}
