/*
 * Draws a thin seek track, a filled portion and a knob at fraction value of the width, and turns
 * touches into seek fractions. paint ends with invalidate, so it redraws continuously. At most
 * once a second, and only when no drag is in progress, it copies the main player's position over
 * duration into value and reports the knob's pixel x through onChange. Touch down, move and
 * release report through onProgressBefore, onProgressChanged and onProgressAfter. A cancel reports
 * onProgressAfter only if value moved since the last release.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.view.MotionEvent;

import com.lormevo.android.easyui.widget.MyDrawView;
import com.lormevo.android.g2d.Graphics;
import com.lormevo.android.util.DisplayUtil;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.logic.player.PlayerPool;
import com.welreria.blringtonelib.util.MyLogUtils;

/**
 * @Description:页当前播时进度view   不包含时间
 */
public class PlayProgressBar extends MyDrawView {

    /**
     * Fraction of the width from 0 to 1; upValue clamps touch positions into this range.
     */
    public float value = 0.1f;
    private OnValueChangeListener listener;
    float startX;
    /**
     * True only from an ACTION_MOVE until the next ACTION_UP or ACTION_CANCEL; while it is true,
     * the player position does not overwrite the dragged value.
     */
    boolean isEdit = false;
    float lastvalue;

    public PlayProgressBar(Context context) {
        super(context);
    }

    @Override
    protected void init() {

    }

    /**
     * Milliseconds of the last sync; because it starts at 0, the first paint syncs at once.
     */
    long lastStep;

    @Override
    protected void paint(Graphics g) {
        int h = DisplayUtil.dip(4);
        int y = (getHeight() - h) / 2;
        // For example, value 0.25 on a 400px bar gives x = 100.
        int x = (int) (value * getWidth());

        if (listener != null) {
            long now = System.currentTimeMillis();
            // This throttles the player sync and the onChange callback to once per second, even
            // though frames are drawn continuously.
            if (now - lastStep > 1000) {
                if (!isEdit) {
                    if (PlayerManager.getInstance().isPlaying()) {
                        if (PlayerManager.getInstance().getCurrentLoadingSong() != null) {
                            if (PlayerPool.getInstance().getMain() != null) {
                                if (PlayerPool.getInstance().getMainDuration() > 0) {
                                    // The 1f factor forces float division, so a position of 30000
                                    // over 120000 gives 0.25 rather than 0. The duration > 0 check
                                    // above prevents division by zero.
                                    this.value = 1f * PlayerPool.getInstance().getMainCurrent() / PlayerPool.getInstance().getMainDuration();
                                }
                            }
                        }
                    }
                }

                x = (int) (value * getWidth());
                // The listener gets the knob's pixel x, not the 0–1 fraction.
                listener.onChange(x);
                lastStep = now;
            }

        }
        //画背景
        g.setColor(0x407E6BFF);
        g.fillRect(0, y, getWidth(), h);

        g.setColor(0xFF7E6BFF);
        g.fillRect(0, y, x, h);

        // The knob's radius is one sixth of the view's height.
        g.fillCircle(x, y + h / 2, getHeight() / 6);
        // Requesting another frame keeps the loop running that drives the once-per-second sync.
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTouch(int event, float x, float y) {
        MyLogUtils.debug("onTouch--action-:" + event + "--x-" + x + "--y-" + y + "--getWidth()-" + getWidth());
        if (event == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onProgressBefore(value);
            }
            // Resetting isEdit here means a tap with no move is handled as a jump at ACTION_UP.
            isEdit = false;
            startX = x;
        } else if (event == MotionEvent.ACTION_MOVE) {
            isEdit = true;
            upValue(x);
            if (listener != null) {
                listener.onProgressChanged(value);
            }
            repaint();
        } else if (event == MotionEvent.ACTION_UP) {
            // For a tap without a drag, the value jumps to the release position.
            if (!isEdit) {
                upValue(x);
            }
            isEdit = false;
            // Remembers the committed value so that a later cancel reports only a real change.
            lastvalue = value;
            if (listener != null) {
                listener.onProgressAfter(lastvalue);
            }

        } else if (event == MotionEvent.ACTION_CANCEL) {
            isEdit = false;
            if (listener != null && lastvalue != value) {
                listener.onProgressAfter(value);
            }

        }
    }

    private void upValue(float x) {
        // For example, x = 500 on a 400px bar gives 1.25, which is clamped to 1; a negative x
        // gives 0.
        value = x / getWidth();
        if (value < 0) {
            value = 0;
        } else if (value > 1) {
            value = 1;
        }
    }

    /**
     * onChange carries a pixel x, while the other three callbacks carry the 0–1 fraction.
     */
    public interface OnValueChangeListener {

        public void onChange(float value);

        public void onProgressBefore(float value);

        public void onProgressChanged(float value);

        public void onProgressAfter(float value);

    }


}
