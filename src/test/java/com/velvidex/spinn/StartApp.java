/*
 * Walks the app from the splash screen the way a user would see it. Each screen gets 5 s of
 * virtual time, then its visible text is collected and printed, and its decor view is drawn into a
 * PNG in target/screens. The activity it started next is built from that same Intent and becomes
 * the next screen. The walk stops when a screen starts nothing or after ten screens.
 */
package com.velvidex.spinn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvidex.spinn.Activity.ActivitySplash;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity, follows
 * the screens it opens, prints each screen's visible text and writes a PNG of it to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in at " + Host.start());
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Ten screens at most, so two screens that open each other cannot loop forever.
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            // Long enough for the splash delay of about 4 s and for HTTP answers to arrive.
            Host.settle(5000);
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            // At least 1×1, because createBitmap rejects a zero width or height from a view never
            // laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")" + text);
            // Only the first activity the screen started is followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Not reached if a screen throws, so the backend then stays up.
        backend.Backend.stop();
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false if the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
