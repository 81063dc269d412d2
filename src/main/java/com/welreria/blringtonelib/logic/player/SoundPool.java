/*
 * Holds the songs PlayerPool plays: up to Max_mix mix songs in insertion order and a single main
 * song, inside one lazily created singleton. Songs are matched by id with equals rather than by
 * object, so addMix and setMix refuse an id that is already present. It holds data only, and
 * PlayerPool creates and stops the players.
 */
package com.welreria.blringtonelib.logic.player;

import com.welreria.blringtonelib.data.Song;

import java.util.ArrayList;
import java.util.List;

//混音池
public class SoundPool {


    /**
     * getMixList returns this list itself, and PlayerPool iterates it directly.
     */
    private List<Song> mixPool = new ArrayList<Song>();
    public static int Max_mix = 3;

    private Song mainSound;

    private static SoundPool global;

    public static SoundPool getInstance() {
        if (global == null) {
            global = new SoundPool();
        }
        return global;
    }

    private SoundPool() {
    }

    /**
     * Returns false when the list already holds Max_mix songs or a song with the same id.
     */
    public boolean addMix(Song sound) {
        boolean result = false;
        if (mixPool.size() < Max_mix) {
            if (!isMix(sound)) {
                mixPool.add(sound);
                result = true;
            }
        }

        return result;
    }

    /**
     * Replaces the entry in place with no capacity check. index must be between 0 and size-1, or
     * ArrayList.set throws IndexOutOfBoundsException. The call is refused if the id is already
     * present, even at this index.
     */
    public boolean setMix(int index, Song sound) {
        boolean result = false;
        if (!isMix(sound)) {
            mixPool.set(index, sound);
            result = true;
        }

        return result;
    }

    /**
     * Removes the first entry whose id matches.
     */
    public boolean removeMix(Song sound) {
        boolean result = false;
        if (isMix(sound)) {
            mixPool.remove(getMixIndex(sound));
            result = true;
        }
        return result;
    }


    /**
     * Returns -1 when no song has this id.
     */
    public int getMixIndex(Song s) {
        int result = -1;
        int index = 0;
        for (Song sound : mixPool) {
            if (sound.id.equals(s.id)) {
                result = index;
                break;
            }
            index++;
        }

        return result;
    }


    public boolean isMix(Song sound) {
        boolean result = false;
        for (Song s2 : mixPool) {
            if (s2.id.equals(sound.id)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Checks only equal sizes and that each id in the first list appears in the second. Example:
     * [A, A] against [A, B] returns true.
     */
    public static boolean isEquals(List<Song> soundPool1, List<Song> soundPool2) {
        boolean result = false;
        if (soundPool1.size() != soundPool2.size()) {
            return result;
        } else {
            result = true;
        }
        for (Song s1 : soundPool1) {
            result = isContainSong(s1, soundPool2);
            if (!result) {
                return result;
            }
        }

        return result;
    }

    private static boolean isContainSong(Song s1, List<Song> soundPool2) {
        boolean result = false;
        for (Song s2 : soundPool2) {
            if (s2.id.equals(s1.id)) {
                result = true;
                break;
            }
        }

        return result;
    }


    public List<Song> getMixList() {
        return mixPool;
    }

    public void removeAllMix() {
        mixPool.clear();

    }

    public void setMainSound(Song sound) {
        mainSound = sound;
    }

    public Song getMainSound() {

        return mainSound;
    }

    public boolean isHaveMainSound() {
        return mainSound != null;
    }

    /**
     * Returns false when no main song is set.
     */
    public boolean isMainSound(Song sound) {
        return mainSound!=null&&mainSound.id.equals(sound.id);
    }

}
