package com.welreria.blringtonelib;

import static org.junit.Assert.assertArrayEquals;

import com.lormevo.applib.view.ViewChangeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ViewChangeManager's debounce: after a dispatch, calls within a second are dropped without moving the window. */
@RunWith(RobolectricTestRunner.class)
public class ViewChangeManagerTest {

    @Test
    public void callsWithinASecondOfADispatchAreDropped() throws Exception {
        ViewChangeManager manager = ViewChangeManager.getInstance();
        int[] calls = new int[2];
        manager.addViewChangeListener("a", () -> calls[0]++);
        manager.addViewChangeListener("b", () -> calls[1]++);

        manager.notifyChange();
        manager.notifyChange();
        Thread.sleep(600);
        manager.notifyChange();
        Host.idle(2000);
        assertArrayEquals(new int[]{1, 1}, calls);

        Thread.sleep(500);
        manager.notifyChange();
        assertArrayEquals(new int[]{2, 2}, calls);
    }
}
