/*
 * Registers two listeners on the shared ViewChangeManager and counts their calls in an int array,
 * which the lambdas can change.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertArrayEquals;

import com.lormevo.applib.view.ViewChangeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ViewChangeManager's debounce: after a dispatch, calls within a second give exactly one dispatch when it ends. */
@RunWith(RobolectricTestRunner.class)
public class ViewChangeManagerTest {

    @Test
    public void callsWithinASecondOfADispatchGiveOneLaterDispatch() {
        ViewChangeManager manager = ViewChangeManager.getInstance();
        int[] calls = new int[2];
        manager.addViewChangeListener("a", () -> calls[0]++);
        manager.addViewChangeListener("b", () -> calls[1]++);

        manager.notifyChange();
        manager.notifyChange();
        manager.notifyChange();
        // Timeline: three notifies at 0 ms. By 500 ms each listener has run once. By 1100 ms each
        // has run once more for the two later notifies taken together. By 4100 ms no further
        // dispatch has happened.
        Host.idle(500);
        assertArrayEquals(new int[]{1, 1}, calls);
        Host.idle(600);
        assertArrayEquals(new int[]{2, 2}, calls);
        Host.idle(3000);
        assertArrayEquals(new int[]{2, 2}, calls);
    }
}
