package com.welreria.blringtonelib.data;

import android.content.Context;

import java.util.List;

public class Playlist {

    public String id;
    public String platform;
    public String author;
    public String cover;
    public String name;


    public List<Song> songs;

    /**
     * Numbers songs 0..n-1 within this playlist, replacing any index set elsewhere. songs must be
     * non-null.
     */
    public void init(Context context) {
        int index = 0;
        for (Song i : songs) {
            i.loadDetail();
            i.loadCache(context);
            i.index = index;
            index++;
        }

    }

}
