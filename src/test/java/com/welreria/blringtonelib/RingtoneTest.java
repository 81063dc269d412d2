/*
 * Exercises the song detail's ringtone button across the write-settings permission, a test
 * MediaStore provider, a cached file and a failed download, plus a background cycle in which no ad
 * is shown. Each test builds SongDetailActivity through detail, which first loads the chosen
 * catalogue song into PlayerManager so the screen opens on it. Permission is toggled by setting
 * the OPSTR_WRITE_SETTINGS app op on the shadow AppOpsManager. The nested Media provider takes
 * over the MediaStore authority and keeps the last inserted values, URI and backing file, so tests
 * can read back exactly what the app wrote.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.lormevo.applib.google.AdmobAd;
import com.welreria.blringtonelib.activity.SongDetailActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.BackGroundAd;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.btn.MyImageBtn;
import com.welreria.blringtonelib.view.songdetail.LoadingView;
import com.welreria.blringtonelib.view.songdetail.OperationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/** The song detail's ringtone button, and flows that wait on an ad that never comes. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ringtoneAsksForWriteSettingsThenSetsTheRingtoneDownloadedOnce() throws Exception {
        // Registering Media under MediaStore.AUTHORITY sends the app's MediaStore inserts, queries
        // and file opens to this provider.
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        SongDetailActivity detail = detail("1001").get();
        // While the op is errored, a tap opens the manage-write-settings screen for this package
        // instead of setting a ringtone.
        writeSettings(AppOpsManager.MODE_ERRORED);
        ringtoneButton(detail).performClick();
        Host.idle(100);
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        ringtoneButton(detail).performClick();
        // The test waits on the success toast rather than a fixed idle, so the check does not
        // depend on how long the download takes.
        Host.idleUntil(() -> "Ringtone set".equals(ShadowToast.getTextOfLatestToast()));
        byte[] ring = Files.readAllBytes(Paths.get("stubs/media/ring/demo_1001.mp3"));
        File[] copies = ringtones().listFiles();
        // One file in the ringtones folder means one download. Its bytes, and those in the
        // provider's file, must equal the stub audio.
        assertEquals(1, copies.length);
        assertArrayEquals(ring, Files.readAllBytes(copies[0].toPath()));
        assertArrayEquals(ring, Files.readAllBytes(media.file.toPath()));
        assertTrue(media.values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The default ringtone must be the exact URI that Media.insert returned.
        assertEquals(media.uri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        // Writing text into the song's cache file makes the next tap use it. A second copy then
        // appears and the provider file holds "cached" instead of the downloaded audio.
        Files.write(Paths.get(PlayerManager.getInstance().currentLoadingSong.getCacheCurFile()), "cached".getBytes());
        ringtoneButton(detail).performClick();
        Host.idleUntil(() -> ringtones().list().length == 2);
        assertArrayEquals("cached".getBytes(), Files.readAllBytes(media.file.toPath()));
    }

    @Test
    public void ringtoneWithoutAMediaStoreRowTipsSetRingtoneFailAndSetsNone() throws Exception {
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        SongDetailActivity detail = detail("1004").get();
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // With noRow, insert returns null, leaving no URI to set, so the default ringtone must
        // stay unset.
        media.noRow = true;
        ringtoneButton(detail).performClick();
        Host.idleUntil(() -> "Set Ringtone Fail".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void failedRingtoneDownloadTipsSetRingtoneFail() throws Exception {
        SongDetailActivity detail = detail("1002").get();
        // Pointing the ring URL at a file the server lacks makes the download fail. No copy may
        // remain and the loading view must be removed.
        PlayerManager.getInstance().currentLoadingSong.rurl = "http://localhost:18080/ring/missing.mp3";
        ringtoneButton(detail).performClick();
        Host.idleUntil(() -> "Set Ringtone Fail".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ringtones().list().length);
        assertNull(Host.find(Host.content(detail), LoadingView.class, null));
    }

    @Test
    public void adsNeverShowAndTheDetailBackgroundReturnAndRingtoneFlowsCarryOn() throws Exception {
        ActivityController<SongDetailActivity> controller = detail("1003");
        Host.idle(500);
        // A process entry with cached importance makes the app look backgrounded when the activity
        // stops, which the assertion below expects to set isBackRunning.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        assertTrue(BackGroundAd.getInstance().isBackRunning);
        // After 61 seconds in the background and a resume, backgroundTime must be reset to -1 and
        // AdmobAd must report nothing shown.
        Host.idle(61000);
        controller.restart().resume();
        Host.idle(500);
        assertEquals(-1, BackGroundAd.getInstance().backgroundTime);
        assertFalse(AdmobAd.isIsShow());

        // After that cycle the ringtone button must still take the permission branch and leave no
        // loading view behind.
        writeSettings(AppOpsManager.MODE_ERRORED);
        ringtoneButton(controller.get()).performClick();
        Host.idle(100);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertNull(Host.find(Host.content(controller.get()), LoadingView.class, null));
    }

    /**
     * Loads each catalogue song whose id matches before building the activity. An id with no match
     * loads nothing.
     */
    private ActivityController<SongDetailActivity> detail(String id) throws Exception {
        Host.catalogue();
        for (Song song : AppConf.getInstance().getConfData().songs) {
            if (song.id.equals(id)) {
                PlayerManager.getInstance().loadAndPlayMainAudio(app, song);
            }
        }
        return Robolectric.buildActivity(SongDetailActivity.class).setup();
    }

    private View ringtoneButton(SongDetailActivity detail) {
        // The ringtone button is the MyImageBtn found inside the OperationBar.
        return Host.find(Host.find(Host.content(detail), OperationBar.class, null), MyImageBtn.class, null);
    }

    private void writeSettings(int mode) {
        // Sets the mode for this app's uid and package only.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private File ringtones() {
        // This folder is where the tests count and read ringtone copies.
        return app.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
    }

    /**
     * Minimal ContentProvider whose fields hold what the last insert produced. Setting noRow makes
     * every insert fail.
     */
    private static class Media extends ContentProvider {
        ContentValues values;
        Uri uri;
        File file;
        boolean noRow;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri table, ContentValues values) {
            if (noRow) {
                return null;
            }
            this.values = values;
            // The file takes its name from DISPLAY_NAME inside the app's cache directory, and the
            // returned URI appends that name to the table URI.
            file = new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            return uri = Uri.withAppendedPath(table, file.getName());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Every query answers with one row whose DATA column is the path of the last inserted
            // file.
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the inserted file with the requested mode, so bytes the app writes through the
            // URI end up in file.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
