package com.lormevo.android.loader;

/**
 * Receives a BaseLoader's result on the main thread.
 */
public interface LoaderFeedBackListener {
    void onFeedback(BaseLoader baseLoader, Object feed);
}
