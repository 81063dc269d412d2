/*
 * Pairs a name with an alarm type from the MODE_ constants and a minute value.
 */
package com.welreria.blringtonelib.data;

public class AlarmMode {

    public String name;
    public int minute;

    public AlarmMode(String name, int type, int minute) {
        this.name = name;
        this.minute = minute;
        this.type = type;
    }

    public int type;

    public static final int MODE_NONE = 0;
    public static final int MODE_ALARM = 1;
    public static final int MODE_CUSTOM = 2;


    /**
     * Matches on type and minute only, so modes with different names but equal values compare
     * equal; a null argument throws.
     */
    public boolean equals(AlarmMode data){
        return type==data.type&&minute==data.minute;
    }

}
