/*
 * Stand-in for Unity's Android permission plug-in (not served). It checks through the activity
 * and asks through a headless fragment, whose permission answer it hands to the caller's listener.
 */
package com.unity3d.plugin;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

/**
 * Checks a permission on the activity. Asking adds a tagged RequestFragment, which requests with
 * code 1 on every start, passes each answer in order to a non-null listener, then removes itself.
 */
public class UnityAndroidPermissions {
    /** Tag of the fragment that waits for the system's permission answer. */
    public static final String REQUEST_FRAGMENT_TAG = "UnityAndroidPermissions";

    public interface IPermissionRequestResult {
        void OnPermissionGranted(String permission);

        void OnPermissionDenied(String permission);
    }

    public boolean IsPermissionGranted(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void RequestPermissionAsync(Activity activity, String[] permissions, IPermissionRequestResult result) {
        activity.getFragmentManager().beginTransaction()
                .add(new RequestFragment(permissions, result), REQUEST_FRAGMENT_TAG).commitNow();
    }

    public static class RequestFragment extends Fragment {
        private final String[] permissions;
        private final IPermissionRequestResult result;

        public RequestFragment() {
            this(new String[0], null);
        }

        RequestFragment(String[] permissions, IPermissionRequestResult result) {
            this.permissions = permissions;
            this.result = result;
        }

        @Override
        public void onStart() {
            super.onStart();
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grants) {
            for (int i = 0; i < names.length && result != null; i++) {
                if (grants[i] == PackageManager.PERMISSION_GRANTED) {
                    result.OnPermissionGranted(names[i]);
                } else {
                    result.OnPermissionDenied(names[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
