/*
 * Runs a Runnable over and over on this Handler's looper thread, waiting delayMillis between runs.
 * start() sets the running flag and queues a message whose what is id, handleMessage runs the task
 * and queues the next message, and stop() removes the queued message so the cycle ends.
 */
package com.lormevo.android.util;

import android.os.Handler;
import android.os.Message;

public class TimerHandler extends Handler {

    private long delayMillis;
    private Runnable runnable;
    private boolean isRunning;
    private int id;

    public TimerHandler(Runnable runnable, long delayMillis, int id) {
        this.runnable = runnable;
        this.delayMillis = delayMillis;
        this.id = id;
    }

    public void setDelay(long delay) {
        this.delayMillis = delay;
    }

    @Override
    public void handleMessage(Message msg) {
        runnable.run();
        sleep();
    }

    public void stop() {
        removeMessages(id);
        isRunning = false;
    }

    public void sleep() {
        // Removing first keeps at most one pending tick queued.
        removeMessages(id);
        if (isRunning) {
            sendMessageDelayed(obtainMessage(id), delayMillis);
        }
    }

    public void start() {
        isRunning = true;
        sleep();
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
