/*
 * Renders an activity's whole window into a 480 × 800 bitmap and writes it as a PNG under target/,
 * returning the path, so a test can leave a picture of a screen behind.
 */
package com.soltatec.gamblingdaily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what an activity shows as a PNG under target/, so a screen can be looked at.
 */
public final class Screens {

    /**
     * Overwrites any earlier file for the same activity class, since the name holds only its
     * simple name; throws IOException when target/ cannot be written, such as when the directory
     * is missing.
     */
    public static String save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Twice: views that add children once they know their size (the bottom bar's tabs) are
        // laid out again with them.
        for (int pass = 0; pass < 2; pass++) {
            // Every view is flagged first so measure and layout run again even where nothing
            // requested a new layout.
            forceLayout(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Walks the view tree depth first and flags each view.
     */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
