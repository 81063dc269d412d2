package com.lormevo.android.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One-shot async loader: load() runs on a background thread and its result goes to the
 * listener's onFeedback on the main thread.
 */
public abstract class BaseLoader {
    private LoaderFeedBackListener listener;
    // Set by the listener once it has consumed the result.
    private boolean loaded;

    /**
     * The context is not kept: subclasses reach the app through AppResource.
     */
    public BaseLoader(Context context) {
    }

    protected abstract Object load();

    public void setProtocolFeedBackListener(LoaderFeedBackListener listener) {
        this.listener = listener;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void doLoad() {
        new Thread(() -> {
            Object result = load();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onFeedback(this, result);
                }
            });
        }).start();
    }

    /**
     * Same as doLoad.
     */
    public void execute() {
        doLoad();
    }
}
