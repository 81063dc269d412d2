/*
 * Gathers songs and playlists, loads each song's detail and cache, and collects every song into
 * songsAll and every name into the comma-joined playlistsStr and songsStr.
 */
package com.welreria.blringtonelib.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConfData {

    public List<Playlist> playlists = new ArrayList<>();
    public List<Song> songs = new ArrayList<>();
    public List<Song> songsAll=new ArrayList<>();

    public String playlistsStr = "", songsStr = "";

    public void init(Context context) {

        for (Song i : songs) {
            i.loadDetail();
            i.loadCache(context);
            // loadDetail runs first, so the name and author appended are those read from the
            // song's asset, giving e.g. "Title,Singer,"; calling init again appends the same songs
            // a second time.
            songsStr+=i.name+","+i.author+",";
        }
        songsAll.addAll(songs);


    }


    public void initPlayListData(Context context) {

        for (Playlist i : playlists) {
            i.init(context);
            playlistsStr+=i.name+",";
            for (Song s : i.songs) {
                songsStr+=s.name+","+s.author+",";
            }
            songsAll.addAll(i.songs);
        }

    }


}
