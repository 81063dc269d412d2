/*
 * A BaseLoader whose load step always returns a new, empty ArrayList, so callers receive no songs.
 */
package com.welreria.blringtonelib.logic.loader;

import android.content.Context;

import com.lormevo.android.loader.BaseLoader;

import java.util.ArrayList;

public class SongsLoader extends BaseLoader {

    public SongsLoader(Context context) {
        super(context);
    }

    @Override
    protected Object load() {
        return new ArrayList<>();
    }
}
