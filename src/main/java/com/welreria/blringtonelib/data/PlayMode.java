package com.welreria.blringtonelib.data;

/**
 * A play mode option. type is one of the constants 0 to 3.
 */
public class PlayMode {

    public static final int SINGLE=0;
    public static final int SINGLE_LOOP=1;
    public static final int PLAYLIST_LOOP=2;
    public static final int PLAYLIST_RANDOM=3;
    public String icon;
    public String name;
    public int type;

    public PlayMode(String icon,String name,int type){
        this.icon=icon;
        this.name=name;
        this.type=type;


    }

}
