package com.lormevo.android.loader;

/**
 * Callbacks of one file download: startLoading, loading progress, onFinish, endLoading.
 */
public interface ResourceLoaderListener {

    boolean isCancel();

    boolean isLoading();

    void startLoading();

    void endLoading();

    /**
     * errorCode is ResourceLoader.NO_FILE on failure; otherwise filePath is the downloaded file.
     */
    void onFinish(String url, int errorCode, String filePath);

    void loading(long total, long current);
}
