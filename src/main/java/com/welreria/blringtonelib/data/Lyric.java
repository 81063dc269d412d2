/*
 * Parses timed lyrics from a JSON array or from bracketed time-tag text and finds the line for a
 * playback position. load(content, duration) chains lines while scanning, then build(duration)
 * re-chains them and stretches the last line to the end; getLineByTime stores the matched position
 * in curIndex. translate and toLyricString give a copy or a text form of the lines.
 */
package com.welreria.blringtonelib.data;

import com.lormevo.applib.util.GsonUtil;
import com.lormevo.util.FileUtil;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.util.DurationUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Lyric {

    public static interface TranslateCoder {
        public String translate(String str);
    }

    public Lyric() {

    }


    /**
     * Added to each start time by toLyricString only; translate does not copy it.
     */
    public long deviationStart = 0;
    public List<LyricLine> lines = new ArrayList<>();

    @Override
    public String toString() {


        String re = "";
        for (LyricLine line : lines) {
            MyLog.log(line);
            re += line.toString();
        }

        return "Lyric{" +
                "lines=" + re +
                '}';
    }


    public static Lyric load(String json) {

        Lyric lyric = new Lyric();

        try {
            // The JSON must be an array of line objects; lines are kept as parsed, with no build
            // step, and a parse failure leaves an empty Lyric.
            List<LyricLine> list = Arrays.asList(GsonUtil.toObject(json, LyricLine[].class));
            lyric.lines = list;

        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }

        return lyric;


    }


    public static Lyric loadFile(String file, long duration) {
        if (FileUtil.isExists(file)) {
            try {
                String data = new String(FileUtil.readFileData(file), "utf-8");
                return load(data, duration);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        // Returns null when the file does not exist or the UTF-8 charset is rejected.
        return null;

    }


    /**
     * Pieces without ']' are skipped. Only tags accepted by isValidLine are kept, each built
     * against the previous kept line. On an exception, lines parsed so far remain. The last line
     * lasts until duration.
     */
    public static Lyric load(String content, long duration) {
        Lyric lyric = new Lyric();

        try {
            // Example: "[00:01.00]Hi[00:03.50]Bye" splits into "", "00:01.00]Hi" and
            // "00:03.50]Bye"; the empty first piece has no ']' and is skipped.
            String[] sl = content.split("\\[");

            LyricLine lastLine = null;

            for (String l : sl) {

                int index = l.indexOf(']');
                if (index == -1) {
                    continue;
                }

                LyricLine line = new LyricLine();

                String start = l.substring(0, index);
                String lineStr = l.substring(index + 1);


                if (isValidLine(start)) {
                    line.startStr = start;
                    line.content = lineStr;
                    line.build(lastLine);
                    lyric.lines.add(line);
                    lastLine = line;
                }
            }


        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
        lyric.build(duration);
        return lyric;
    }


    private static boolean isValidLine(String line) {
        int index = line.indexOf(':');

        if (index != -1) {
            // Only the part before the first ':' is checked, so "00:01.00" passes and "ti:Song"
            // fails; an empty part, as in ":x", counts as numeric.
            return isNumeric(line.substring(0, index));
        }

        return false;
    }


    private static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void build(long duration) {
        LyricLine lastLine = null;
        for (LyricLine i : lines) {
            // Every line is chained again, so lines added during load are built a second time with
            // the same predecessors.
            i.build(lastLine);
            lastLine = i;
        }
        int index = 0;
        for (LyricLine i : lines) {
            if (index == lines.size() - 1) {
                // Only the last line gets a duration here: with duration 180000 and a last start
                // of 175000 it lasts 5000.
                i.duration = duration - i.start;
                break;
            }
            index++;
        }
    }

    LyricLine currentLine;

    int curIndex = 0;

    public int getCurIndex() {
        return curIndex;
    }

    /**
     * Expects lines sorted by start: the scan stops at the first later line. With starts 1000 and
     * 3500, time 2000 gives the first line and 4000 the second; a time before 1000 returns null
     * and leaves curIndex unchanged.
     */
    public LyricLine getLineByTime(long time) {

        LyricLine re = null;
        for (int i = 0; i < lines.size(); ++i) {
            LyricLine j = lines.get(i);
            if (time < j.start) {
                break;
            }
            re = j;
            curIndex = i;

        }
        currentLine = re;
        return currentLine;
    }

    /**
     * Used only by addLine and separate from the local chain in load, so the first addLine on any
     * Lyric is built against null.
     */
    LyricLine lastLine = null;

    public void addLine(String content, String start) {
        LyricLine line = new LyricLine();
        line.startStr = start;
        line.content = content;
        line.build(lastLine);
        this.lines.add(line);

        lastLine = line;
    }


    public void filterLines() {
        for (LyricLine i : lines) {
            i.filter();
        }
    }

    public Lyric translate(TranslateCoder coder) {
        Lyric lyric = new Lyric();
        for (LyricLine i : lines) {
            LyricLine line = new LyricLine();
            line.startStr = i.startStr;
            line.start = i.start;
            line.duration = i.duration;
            // Timing is copied as already computed rather than rebuilt; only the content passes
            // through the coder.
            line.content = coder.translate(i.content);
            lyric.lines.add(line);
        }
        return lyric;
    }


    public String toLyricString() {
        StringBuffer re = new StringBuffer();

        for (LyricLine i : lines) {

            re.append("[" + DurationUtil.makeDuration(i.start + deviationStart) + "]");
            re.append(i.content);
            re.append("\n");

        }

        return re.toString();
    }


}
