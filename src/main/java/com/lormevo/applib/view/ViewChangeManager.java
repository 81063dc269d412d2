package com.lormevo.applib.view;

import android.os.Handler;
import android.os.Looper;

import com.lormevo.util.MyLog;

import java.util.Enumeration;
import java.util.Hashtable;

public class ViewChangeManager {


    private static ViewChangeManager instance;

    /**
     * Keyed by name; adding an existing key replaces the earlier listener.
     */
    private Hashtable<String,ViewChangeListener> listenerHashtable = new Hashtable();



    /**
     * Starts at 0, so the first notifyChange always dispatches.
     */
    long lastTime;
    /**
     * True while a dispatch waits for the end of the window.
     */
    boolean pending;
    private ViewChangeManager(){

    }

    public static ViewChangeManager getInstance()
    {
        if(instance==null)
        {
            instance = new ViewChangeManager();
        }
        return instance;
    }



    public void addViewChangeListener(String key,ViewChangeListener listener)
    {
        listenerHashtable.put(key,listener);
    }
    public void removeViewChangeListener(String key)
    {
        listenerHashtable.remove(key);
    }

    public void notifyChange()
    {
        long now = System.currentTimeMillis();
        MyLog.log(now+"=notifyChange====="+lastTime);
        // At most one dispatch a second: a call within 1000 ms of the last dispatch is not lost,
        // one dispatch follows on the main thread when the window ends (at most one pending).
        if(now-lastTime>1000) {
            MyLog.log("=notifyChange=====");
            Enumeration<ViewChangeListener> enumeration = listenerHashtable.elements();
            while (enumeration.hasMoreElements()) {
                ViewChangeListener element = enumeration.nextElement();
                element.onChange();
            }

            // Taken after the loop, so the quiet window counts from the end of dispatch.
            lastTime= System.currentTimeMillis();
        } else if (!pending) {
            pending = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                pending = false;
                lastTime = 0;
                notifyChange();
            }, lastTime + 1000 - now);
        }
    }
}
