/*
 * Walks one search session from start to finish: empty history, a miss, a hit with its three
 * result tabs, playing a song from the Songs tab, and then reusing, reordering and deleting
 * history entries. Each search sets the field text, sends an Enter key-up and idles. The shows
 * helper checks that every given text appears somewhere under the root. History order is asserted
 * after each step: the newest search comes first, and a repeated query moves its entry to the top
 * rather than adding a second one.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welreria.blringtonelib.activity.SearchActivity;
import com.welreria.blringtonelib.logic.HistoryLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.net.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Search history, result tabs, the not-found placeholder and playing a found song. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchKeepsHistoryShowsTabbedResultsAndPlays() throws Exception {
        load();
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = Host.content(activity);
        EditText field = Host.find(root, EditText.class, null);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        shows(root, "No search history");

        search(field, "Light");
        search(field, "zzz");
        shows(root, "Nothing found");
        // City Lights must be gone after the miss, so no results are left over from the earlier
        // search.
        assertFalse(Host.texts(root).contains("City Lights"));
        search(field, "Light");
        shows(root, "All", "Playlists", "Songs", "City Lights", "First Light", "Tail Lights");
        TabLayout tabs = Host.find(root, TabLayout.class, null);
        // Tab 1 lists playlists only, so the song City Lights must not appear there.
        tabs.getTabAt(1).select();
        assertFalse(Host.texts(root).contains("City Lights"));
        tabs.getTabAt(2).select();
        Host.idle(100);
        // Tab 2 holds songs; its list is the first AbsListView found under the root.
        Host.tapRow(Host.find(root, AbsListView.class, null), "Tail Lights");
        Host.idleUntil(() -> PlayerManager.getInstance().isPlaying());
        assertEquals("Tail Lights", PlayerManager.getInstance().getCurrentLoadingSong().name);

        field.setText("");
        Host.idle(100);
        AbsListView history = Host.find(root, AbsListView.class, null);
        // Searches were Light, zzz, Light, yet only two entries remain, newest first.
        assertEquals(List.of("Light", "zzz"), Host.texts(history));
        // Tapping a history entry fills the field and runs that search, which moves zzz to the
        // top.
        Host.tapRow(history, "zzz");
        assertEquals("zzz", field.getText().toString());
        shows(root, "Nothing found");
        field.setText("");
        Host.idle(100);
        assertEquals(List.of("zzz", "Light"), Host.texts(history));
        Thread.sleep(1100);
        // Row 1 is now Light, and tapping its icon removes only that entry.
        Host.find(history.getChildAt(1), ImageView.class, null).performClick();
        Host.idle(100);
        assertEquals(List.of("zzz"), Host.texts(history));
        ((ViewGroup) Host.find(root, TextView.class, "Recent searches").getParent()).getChildAt(1).performClick();
        Host.idle(10);
        assertEquals(List.of(), Host.texts(history));
        Host.idle(1000);
        // The list empties after a short idle, but the empty placeholder is only checked after a
        // longer one.
        shows(root, "No search history");
        // Stored history must be empty as well, not just the list on screen.
        assertTrue(HistoryLogic.getHistorys().isEmpty());
    }

    private static void shows(View root, String... texts) {
        // The failure message prints every text found, so a failing check shows what was on
        // screen.
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of(texts)));
    }

    private static void search(EditText field, String query) {
        field.setText(query);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Host.idle(100);
    }

    private static void load() throws Exception {
        Host.catalogue();
        Context app = RuntimeEnvironment.getApplication();
        NetworkManager.getInstance().init(app);
    }
}
