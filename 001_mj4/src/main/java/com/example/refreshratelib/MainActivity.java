/*
 * Asks Android to run the Unity player's rendering at 60 Hz once the activity is created. On API
 * 31 and later it hooks the SurfaceView inside the Unity player's view and sets a 60 fps
 * frame-rate hint on its surface each time that surface is created or changed. On older versions
 * it searches the display's supported modes instead and requests one through the window's
 * preferred display mode ID.
 */
package com.example.refreshratelib;

import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called once per activity creation; on newer APIs the hint itself is applied later, from
        // the surface callbacks.
        SetRefreshRateTo60();
    }

    protected void SetRefreshRateTo60() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            FrameLayout frameLayout = (FrameLayout)mUnityPlayer.getView();
            // Child 0 is cast straight to SurfaceView, so the player view's first child must be
            // one; the null check only covers a layout with no children.
            SurfaceView surfaceView = (SurfaceView)frameLayout.getChildAt(0);
            if (surfaceView != null) {
                surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // CHANGE_FRAME_RATE_ALWAYS asks for the switch even when it cannot be
                            // made seamlessly.
                            holder.getSurface().setFrameRate(60.0f, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT, Surface.CHANGE_FRAME_RATE_ALWAYS);
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            holder.getSurface().setFrameRate(60.0f, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT, Surface.CHANGE_FRAME_RATE_ALWAYS);
                        }
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) { }
                });
            }

        } else {
            // Pick a 60 Hz display mode with the same physical width as the current one
            Display display = getWindowManager().getDefaultDisplay();
            Display.Mode mode = display.getMode();
            if (mode.getRefreshRate() != 60) {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Zero means no match was found, and if several modes match, the last one in the
                // supported list wins. For example, with a current mode 1080 wide at 120 Hz and
                // supported modes 1080@60 and 720@60, the 1080@60 mode's ID is chosen.
                int bestID = 0;
                for (Display.Mode mode2 : display.getSupportedModes()) {
                    // The refresh rate is truncated to int, so a 59.94 Hz mode becomes 59 and is
                    // skipped.
                    if (60 == (int) mode2.getRefreshRate()) {
                        if (mode2.getPhysicalWidth() == mode.getPhysicalWidth()) {
                            bestID = mode2.getModeId();
                        }
                    }
                }
                if (bestID > 0) {
                    layoutParams.preferredDisplayModeId = bestID;
                    window.setAttributes(layoutParams);
                }
            }
        }
    }
}
