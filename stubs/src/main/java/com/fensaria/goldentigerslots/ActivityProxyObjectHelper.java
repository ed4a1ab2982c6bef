/*
 * Stand-in for Prime31's activity proxy helper (not served), which hands the activity's events on
 * to Prime31's plug-ins. None is in this build, so the events stop here.
 */
package com.fensaria.goldentigerslots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityProxyObjectHelper {
    public ActivityProxyObjectHelper(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
