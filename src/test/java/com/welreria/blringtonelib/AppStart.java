/*
 * Runs the app from its launch intent under Robolectric with native drawing, waits for the splash
 * to show a button, taps it and opens the activity that tap asked for. Each screen goes through
 * show(), which prints its visible texts and saves a PNG of its window, so the console and
 * target/screens hold what a person would see.
 */
package com.welreria.blringtonelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the app as the launcher would and prints what each screen
 * shows. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity's class comes from the package manager's launch intent, so the run
        // follows the manifest and not a fixed class.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The button is waited for instead of expected at once; idleUntil gives up with an
        // AssertionError after ten seconds.
        Host.idleUntil(() -> Host.find(Host.content(splash), Button.class, null) != null);
        show("Splash", splash);
        Host.find(Host.content(splash), Button.class, null).performClick();
        Activity home = Host.next(splash);
        Host.idle(100);
        show("Home", home);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        for (String text : Host.texts(root)) {
            System.out.println("  " + text);
        }
        // The decor view is drawn at its laid-out size into an ARGB bitmap, then written as a
        // lossless PNG named after the screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
