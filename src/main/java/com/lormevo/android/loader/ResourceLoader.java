package com.lormevo.android.loader;

/**
 * Result codes of a download reported to ResourceLoaderListener.onFinish.
 */
public class ResourceLoader {
    public static final int NO_FILE = -1;
}
