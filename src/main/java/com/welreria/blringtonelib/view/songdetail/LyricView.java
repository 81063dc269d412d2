/*
 * Draws five centered lyric lines for the song PlayerManager is loading, timed by PlayerPool's
 * main playback position. The current line is drawn in the middle in a larger size, with two
 * earlier lines above it and two later lines below. Any missing neighbour is drawn as an empty
 * string. Nothing redraws on its own; callers invoke refresh to repaint with the latest time.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.graphics.Color;

import com.lormevo.android.easyui.widget.MyDrawView;
import com.lormevo.android.g2d.Graphics;
import com.lormevo.android.util.DisplayUtil;
import com.welreria.blringtonelib.data.LyricLine;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.logic.player.PlayerPool;

public class LyricView extends MyDrawView {

    int smallTextSize = DisplayUtil.DIP_10;
    int centerTextSize = DisplayUtil.DIP_15;

    public LyricView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // These values overwrite the field initializers, so the sizes actually used are 12dp and
        // 17dp, not 10dp and 15dp.
        smallTextSize = DisplayUtil.dip(12);
        centerTextSize = DisplayUtil.dip(17);
    }

    public void refresh(){
        // postInvalidate lets refresh be called from a non-UI thread, such as a playback timer.
        postInvalidate();
    }

    @Override
    protected void paint(Graphics g) {
        int curTime = PlayerPool.getInstance().getMainCurrent();
        Song song = PlayerManager.getInstance().currentLoadingSong;
        String curLyricStr = "";
        String d1 = "";
        String d2 = "";
        String u1 = "";
        String u2 = "";

        // With no song, no lyric, or no line for the current time, every string stays empty and
        // paint draws blank rows.
        if (song != null && song.lyric != null){
            LyricLine line = song.lyric.getLineByTime(curTime);
            if (line != null){
                curLyricStr = line.content;

                // The neighbour lines are taken around the index that getCurIndex reports right
                // after the time lookup.
                int index = song.lyric.getCurIndex();

                // Each bound check keeps the list access in range; for example, at index 0 both
                // earlier lines stay empty, and at the last index both later lines stay empty.
                if (index - 1 >= 0){
                    d1 = song.lyric.lines.get(index-1).content;
                }

                if (index - 2 >= 0){
                    d2 = song.lyric.lines.get(index-2).content;
                }

                if (index + 1 <= song.lyric.lines.size() - 1){
                    u1 = song.lyric.lines.get(index+1).content;
                }

                if (index + 2 <= song.lyric.lines.size() - 1){
                    u2 = song.lyric.lines.get(index+2).content;
                }


            }
        }

        // The height is split into five equal bands, and offset is half a band, so each row sits
        // at a band's middle; for a height of 500, offset is 50 and the rows fall at 50, 150, 250,
        // 350 and 450.
        int offset = (getHeight()/5/2);

        g.getPaint().setColor(Color.WHITE);
        g.getPaint().setTextSize(smallTextSize);
        // Each x value centers the string by subtracting its measured width from the view width
        // and halving the rest.
        g.drawString(d2,(getWidth()-g.getStringWidth(d2))/2,offset);

        g.getPaint().setColor(Color.WHITE);
        g.getPaint().setTextSize(smallTextSize);
        g.drawString(d1,(getWidth()-g.getStringWidth(d1))/2,(getHeight()/5)*2-offset);

        // The size is set before drawString so that getStringWidth measures with the larger font;
        // the color stays white from the earlier calls.
        g.getPaint().setTextSize(centerTextSize);
        g.drawString(curLyricStr,(getWidth()-g.getStringWidth(curLyricStr))/2,(getHeight()/5)*3-offset);

        g.getPaint().setTextSize(smallTextSize);
        g.drawString(u1,(getWidth()-g.getStringWidth(u1))/2,(getHeight()/5)*4-offset);

        g.getPaint().setTextSize(smallTextSize);

        g.drawString(u2,(getWidth()-g.getStringWidth(u2))/2,(getHeight())-offset);
    }

    @Override
    protected void onTouch(int touchType, float x, float y) {

    }
}
