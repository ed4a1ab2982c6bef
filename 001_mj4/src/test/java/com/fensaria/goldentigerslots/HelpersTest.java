/*
 * Checks PermissionsChecker against the shadow application's granted permissions, and checks that
 * MyLog's static switch gates each log level.
 */
package com.fensaria.goldentigerslots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void lacksPermissionsIsTrueWhenAnyIsDenied() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        PermissionsChecker checker = new PermissionsChecker(app);
        // Only INTERNET is granted, so one denied permission in the list makes the result true.
        assertTrue(checker.lacksPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE));
        assertFalse(checker.lacksPermissions(Manifest.permission.INTERNET));
        // With no permissions to check, nothing is lacking.
        assertFalse(checker.lacksPermissions());
    }

    @Test
    public void myLogSwitchSilencesEveryLevel() {
        MyLog.setIsShowLog(false);
        MyLog.i("t", "a");
        MyLog.e("t", "a");
        // The switch is static, so it is turned back on before the asserts, leaving it on for
        // other tests.
        MyLog.setIsShowLog(true);
        assertTrue(ShadowLog.getLogsForTag("t").isEmpty());
        MyLog.w("t", "b");
        assertFalse(ShadowLog.getLogsForTag("t").isEmpty());
    }
}
