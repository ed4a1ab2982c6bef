/*
 * setup() runs the launcher activity through create, start and resume before anything is read. The
 * Unity-tagged entries come from ShadowLog, the view tree is walked depth-first from the content
 * view, and the whole decor view is drawn into an ARGB_8888 bitmap. NATIVE graphics mode is what
 * gives that drawing real pixels.
 */
package com.fensaria.goldentigerslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The game's start under Robolectric, the Android host here (not a test: README names the command).
 * It opens the launcher activity, prints what reached Unity and the screen, and writes it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    @Test
    public void start() throws Exception {
        SlotsActivity activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("Unity: " + item.msg);
        }
        printViews(activity.findViewById(android.R.id.content), "");
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory, and target must already exist for the
        // stream to open.
        try (OutputStream os = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + decor.getWidth() + "x" + decor.getHeight() + " written to 001_mj4/target/screen.png");
    }

    static void printViews(View view, String indent) {
        // Views without an id have NO_ID, which is -1, so they print with no name.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println("screen: " + indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of children is indented two more spaces.
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
