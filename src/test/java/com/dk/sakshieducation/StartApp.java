/*
 * Drives the app from its launcher entry to its home screen and saves a picture of each screen on
 * the way. TestPortal.server() runs first, so the portal server is up, the portal.url property is
 * set and the local database is open before SplashActivity is built. The loop saves a picture of
 * the current screen, stops once it is a WebViewActivity, and otherwise waits for the screen it
 * starts and builds that one. shoot renders the window's decor view into a 1080 by 1920 bitmap and
 * writes it as a PNG under target/screens.
 */
package com.dk.sakshieducation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dk.sakshieducation.view.SplashActivity;
import com.dk.sakshieducation.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the stand-in server and launches SplashActivity as a device's launcher does,
 * follows the app to its home screen, prints each screen it reaches and writes a screenshot of
 * each to target/screens. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + TestPortal.server().url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        int count = 0;
        while (true) {
            // count is pre-incremented, so the first picture is numbered 1.
            shoot(screen, ++count);
            // The picture is saved before this check, so the home screen is captured as well.
            if (screen instanceof WebViewActivity) {
                break;
            }
            // A screen that starts nothing within ten seconds ends the run with an AssertionError
            // from follow.
            screen = TestPortal.follow(screen);
        }
    }

    private static void shoot(Activity screen, int count) throws Exception {
        // The condition is always true, so this runs the main looper for one 100 ms step and lets
        // pending posts land before drawing.
        TestPortal.idleUntil(() -> true);
        View decor = screen.getWindow().getDecorView();
        // EXACTLY specs give every picture the same 1080 by 1920 frame, whatever size the window
        // reports.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, count 3 on a WebViewActivity gives target/screens/3-WebViewActivity.png,
        // relative to the working directory.
        File file = new File("target/screens", count + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + count + ": " + screen.getClass().getSimpleName() + " -> " + file);
    }
}
