package com.lormevo.android.easyui.widget;

/**
 * Paging callback of a list adapter: asked when the last row binds.
 */
public interface MyBaseAdapterListener {

    /**
     * True while a page load is in flight.
     */
    boolean loading();

    /**
     * True if another page can be loaded.
     */
    boolean haveMore();

    void loadMore();
}
