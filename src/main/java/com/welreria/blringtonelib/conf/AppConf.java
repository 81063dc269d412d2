/*
 * Holds the loaded ConfData in a lazily created singleton and builds home screen lists from it.
 * setConfData must run first: it passes the lists to RandomUtil.makeRandomList, numbers the songs
 * and reports back through LoadListener; the getters then read the stored data through
 * getInstance().
 */
package com.welreria.blringtonelib.conf;

import android.content.Context;

import com.lormevo.util.RandomUtil;
import com.welreria.blringtonelib.data.ConfData;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;

import java.util.ArrayList;
import java.util.List;

public class AppConf {

    public ConfData confData;

    static AppConf appConf;

    /**
     * Created on the first call and never replaced, so every caller shares the same confData.
     */
    public static AppConf getInstance() {
        if (appConf == null)
            appConf = new AppConf();
        return appConf;
    }


    public void setConfData(Context context, ConfData data, LoadListener loadListener) {

        confData=data;
        // Songs are numbered after this call, so each index follows the order the list has once
        // RandomUtil.makeRandomList returns.
        RandomUtil.makeRandomList(confData.playlists);
        RandomUtil.makeRandomList(confData.songs);

        int index = 0;
        for (Song i : confData.songs) {
            i.index = index;
            index++;
        }

        // The listener runs synchronously before setConfData returns and must not be null.
        loadListener.onLoadOk(confData);
    }

    public ConfData getConfData() {
        return confData;
    }

    public List<Playlist> getHomePlaylist() {
        List<Playlist> list = new ArrayList<>();
        int num = 3;
        try {
            // Caps the count at six: with 4 playlists num is 4, with 10 it is 6.
            num = AppConf.getInstance().getConfData().playlists.size() < 6 ? AppConf.getInstance().getConfData().playlists.size() : 6;
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < num; i++) {
            list.add(AppConf.getInstance().getConfData().playlists.get(i));
        }
        return list;
    }


    public List<Song> getHomeSong() {
        List<Song> list = new ArrayList<>();
        if (getInstance().getConfData() == null || AppConf.getInstance().getConfData().songs == null) {
            return list;
        }
        // Takes the first min(size, 30) songs in their stored order; 12 songs give all 12, 50 give
        // the first 30.
        int num = AppConf.getInstance().getConfData().songs.size() < 30 ? AppConf.getInstance().getConfData().songs.size() : 30;
        for (int i = 0; i < num; i++) {
            list.add(AppConf.getInstance().getConfData().songs.get(i));
        }
        return list;
    }


    public List<Song> getHomeSongCustom() {
        List<Song> list = new ArrayList<>();
        if (getInstance().getConfData() == null || AppConf.getInstance().getConfData().songs == null) {
            return list;
        }
        int songLength = AppConf.getInstance().getConfData().songs.size();
        // num never exceeds songLength, so indexs never holds every value below songLength when a
        // new index is drawn.
        int num = AppConf.getInstance().getConfData().songs.size() < 30 ? AppConf.getInstance().getConfData().songs.size() : 30;
        List<Integer> indexs = new ArrayList<>();

        for (int i = 0; i < num; i++) {
            int index = this.getRandomIndex(songLength, indexs);
            list.add(AppConf.getInstance().getConfData().songs.get(index));
            indexs.add(index);
        }
        return list;
    }

    /**
     * Redraws recursively while the value is already in indexs; each redraw adds a stack frame,
     * and redraws grow likelier as indexs fills.
     */
    private int getRandomIndex(int length, List<Integer> indexs) {
        int index = RandomUtil.getRandom(length);
        if (indexs.contains(index)) {
            return getRandomIndex(length, indexs);
        }
        return index;
    }




    public interface LoadListener {
        void onLoadOk(ConfData data);
    }

    public static final int PAGE_SONG = 0;
    public static final int PAGE_PLAY = 1;
    public static final int PAGE_MORE = 2;


}
