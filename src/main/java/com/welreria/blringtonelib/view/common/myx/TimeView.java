/*
 * paint gives each AlarmMode an equal slot, records each slot's x range in timesX and draws a
 * node, a line segment and a label that alternates between top and bottom. onTouch maps a released
 * tap back to a slot through timesX; before the first paint timesX is empty and any tap picks the
 * first mode. A selection updates Conf.alarmMode and Conf.alarmTips, stores the alarm end time
 * through AlarmLogic and then calls the listener. setTime with a list must come first, because
 * paint and getIndex dereference times.
 */
package com.welreria.blringtonelib.view.common.myx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lormevo.android.easyui.widget.MyDrawView;
import com.lormevo.android.g2d.Graphics;
import com.lormevo.android.util.DisplayUtil;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.AlarmMode;
import com.welreria.blringtonelib.logic.AlarmLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one evenly spaced node per AlarmMode along a horizontal line. Nodes up to the one equal to
 * Conf.alarmMode are filled, and a tap selects the AlarmMode under it and reports it.
 */
public class TimeView extends MyDrawView {

    int height;

    /**
     * When set, every node drops its left or right half segment, not just the first or last node.
     */
    boolean noLeftline, noRightline;

    /**
     * paint overwrites time and textbottom on every draw, so only noLeftline and noRightline from
     * this call affect the drawing.
     */
    public void setTime(String time, boolean textbottom, boolean noLeftline, boolean noRightline) {
        this.noRightline = noRightline;
        this.textbottom = textbottom;

        this.time = time;
        this.noLeftline = noLeftline;

        invalidate();
    }

    List<AlarmMode> times;

    public void setTime(List<AlarmMode> times) {
        this.times = times;

        // Example: 320dip over four modes gives 80dip slots; an empty list throws
        // ArithmeticException.
        width = DisplayUtil.dip(320) / times.size();

        invalidate();
    }

    private String time;

    boolean textbottom;

    public TimeView(Context context) {
        super(context);
    }

    int startX;

    private Rect mBounds = new Rect();

    @Override
    protected void init() {
        height = DisplayUtil.DIP_80;
    }

    int width;

    List<int[]> timesX = new ArrayList<>();


    /**
     * Returns the first index whose AlarmMode equals Conf.alarmMode, or 0 with no match, so then
     * the first node is highlighted.
     */
    private int getIndex() {
        for (int i = 0; i < times.size(); i++) {
            AlarmMode a = times.get(i);
            if (Conf.alarmMode.equals(a)) {
                return i;
            }
        }
        return 0;
    }

    int select = 0;

    @Override
    protected void paint(Graphics g) {
        startX = 0;
        select = getIndex();
        timesX.clear();
        // Reset on each paint, so the first label goes on top, the second below, and so on.
        textbottom = false;
        if (times.size() > 0) {

            for (int i = 0; i < times.size(); i++) {

                time = times.get(i).name;

                // Example: with width 80 the third slot spans 160 to 240 and its node is centred
                // at 200.
                int centreX = startX + width / 2;

                timesX.add(new int[]{startX, startX + width});

                g.getPaint().setAntiAlias(true);

                // Nodes after the selected one are white outlines of radius width/10; the rest,
                // the selection included, are filled discs of radius width/6.
                if (i > select) {

                    g.getPaint().setColor(Color.WHITE);
                    g.drawCircle(centreX, height / 2, this.width / 10);

                } else {
                    g.getPaint().setColor(0xFF03DAC5);
                    g.fillCircle(centreX, height / 2, this.width / 6);

                }

                int start = startX;
                int end = startX + width;

                // The first node's segment starts at its centre and the last one's ends there, so
                // with a single node the line has zero length; each segment takes the colour just
                // set for its node.
                if (noLeftline || i == 0) {
                    start = startX + width / 2;
                }

                if (noRightline || i == times.size() - 1) {
                    end = startX + width / 2;
                }

                g.drawLine(start, height / 2, end, height / 2);

                g.getPaint().setTextSize(22);
                g.getPaint().getTextBounds(time, 0, time.length(), mBounds);

                float sw = mBounds.width();
                float sh = mBounds.height();

                // Labels alternate between the bottom and the top of the view
                if (textbottom) {

                    textbottom = false;
                    g.drawString(time, centreX - sw / 2, height - sh);

                } else {

                    textbottom = true;
                    g.drawString(time, centreX - sw / 2, 0f);
                }

                startX += width;
            }

        }

    }


    @Override
    protected void onTouch(int event, float x, float y) {

        switch (event) {
            case MotionEvent.ACTION_UP:

                // Defaults to the first slot. The bounds checks are strict, so a tap exactly on a
                // boundary, such as x 80 with width 80, or one past the last slot selects index 0.
                int index = 0;

                for (int i = 0; i < timesX.size(); i++) {
                    int[] r = timesX.get(i);

                    if (x > r[0] && x < r[1]) {
                        index = i;
                        break;
                    }
                }

                AlarmMode alarmMode = times.get(index);
                Conf.alarmMode = alarmMode;
                Conf.alarmTips = alarmMode.name;
                // MODE_NONE stores 0; otherwise the end is now plus minute times 60000L in long
                // milliseconds, so 30 minutes adds 1,800,000 ms.
                AlarmLogic.saveAlarmEndTime(getContext(), alarmMode.type == AlarmMode.MODE_NONE ? 0 : System.currentTimeMillis() + alarmMode.minute * 60000L);

                if (listener != null) {
                    listener.onClick(alarmMode);
                }

                break;
        }
    }

    public interface OnTouchClickListener {

        public void onClick(AlarmMode alarmMode);
    }

    OnTouchClickListener listener;

    public void setListener(OnTouchClickListener listener) {
        this.listener = listener;
    }
}
