/*
 * Callback that receives the page id a bottom-bar selection changed to.
 */
package com.welreria.blringtonelib.view.home;

public interface PageChangeListener {
    void onChange(int selectType);
}
