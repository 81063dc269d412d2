/*
 * Starts from the package's launch intent instead of a named class, so it checks whichever
 * activity the manifest marks as launcher. It waits for the splash's Start button, clicks it,
 * takes the activity started next, and expects Home to show the catalogue.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.welreria.blringtonelib.activity.HomeActivity;
import com.welreria.blringtonelib.conf.AppConf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** From the launcher through the splash's Start button to Home with the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenHomeWithCatalogue() throws Exception {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName turns the launch component's class name into a class Robolectric can
        // build. asSubclass throws at once if that class is not an Activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Host.idleUntil(() -> Host.find(Host.content(splash), Button.class, "Start") != null);

        Host.find(Host.content(splash), Button.class, "Start").performClick();
        Activity home = Host.next(splash);

        assertTrue(splash.isFinishing());
        assertTrue(home instanceof HomeActivity);
        List<String> texts = Host.texts(Host.content(home));
        // The header shows the playlist count with spaces inside the brackets, "Playlists ( 4 )".
        assertTrue(texts.toString(), texts.contains("Playlists ( 4 )"));
        assertTrue(texts.toString(), texts.contains("Ocean Waves"));
        // Checks the first catalogue song's own name, so the test does not depend on a fixed
        // title.
        assertTrue(texts.toString(), texts.contains(AppConf.getInstance().getConfData().songs.get(0).name));
    }
}
