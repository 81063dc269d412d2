/*
 * Declares one callback, onChange, taking no arguments and returning nothing.
 */
package com.lormevo.applib.view;

public interface ViewChangeListener {


    public void onChange();
}
