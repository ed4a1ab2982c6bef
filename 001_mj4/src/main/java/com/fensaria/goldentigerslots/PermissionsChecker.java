/*
 * Reports whether the app lacks any of a set of runtime permissions. Each check runs against the
 * application context and logs the permission name before checking it.
 */
package com.fensaria.goldentigerslots;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps the application context instead of the one passed in, so the checker holds no
        // reference to an activity context given to it.
        mContext = context.getApplicationContext();
    }

    /**
     * Stops at the first denied permission; called with no arguments, it returns false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        MyLog.i("permissions", "lacksPermission: "+permission);
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
