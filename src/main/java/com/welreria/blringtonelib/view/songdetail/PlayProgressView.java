/*
 * Places a PlayProgressBar above a current-time label at the bottom left and a total-duration
 * label at the bottom right. The bar's once-a-second onChange updates the current-time label from
 * the main player's position and passes the bar's value on to an outside ValueChangeListener. When
 * a tap or drag ends, onProgressAfter seeks the main player to that fraction of its duration. The
 * total-duration label is refreshed on show and on each ViewChangeManager notification, from a
 * listener registered under the class's simple name until onHide.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.view.ViewChangeManager;
import com.lormevo.util.StringUtil;
import com.welreria.blringtonelib.logic.player.PlayerPool;

/**
 * @Description: 当前播放进度
 */
public class PlayProgressView extends MyView {

    PlayProgressBar playProgressBar;
    MyTextView totalTime;
    ValueChangeListener listener;


    public PlayProgressView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {

        playProgressBar = new PlayProgressBar(context);
        playProgressBar.makeLayout(UI.MATCH_PARENT, DisplayUtil.DIP_20).top();
        this.addView(playProgressBar);
        // Declared final so the anonymous listener below can capture it; no field keeps it.
        final MyTextView curTime = new MyTextView(context);
        curTime.setTextColor(Color.WHITE);
        curTime.setText("0:00");
        curTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_10);
        curTime.makeLayout().left().bottom();
        this.addView(curTime);

        totalTime = new MyTextView(context);
        totalTime.setTextColor(0xFF03DAC5);
        totalTime.setText("00:00");
        totalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_10);
        totalTime.makeLayout().right().bottom();
        this.addView(totalTime);

        playProgressBar.setOnValueChangeListener(new PlayProgressBar.OnValueChangeListener() {
            @Override
            public void onChange(float value) {
                // The label shows the player's actual position, not the dragged value, so during a
                // drag it keeps tracking playback.
                curTime.setText(StringUtil.getFormatDuration(PlayerPool.getInstance()
                        .getMainCurrent(), "mm:ss"));
                if (listener != null) {
                    // The forwarded value is the knob's pixel x as reported by the bar.
                    listener.onChange(value);
                }
            }

            @Override
            public void onProgressBefore(float value) {

            }

            @Override
            public void onProgressChanged(float value) {

            }

            @Override
            public void onProgressAfter(float value) {
                // Without a main player, the release is ignored and nothing seeks.
                if (PlayerPool.getInstance().isHaveMain()) {
                    // For example, a duration of 180000 and a value of 0.5 gives 90000; the int
                    // cast truncates any fraction.
                    int current = (int) (PlayerPool.getInstance().getMainDuration() * value);
                    PlayerPool.getInstance().setMainCurrent(current);
                }
            }
        });


    }

    //设置监听事件
    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshAll();
        ViewChangeManager.getInstance().addViewChangeListener(getClass()
                .getSimpleName(), () -> refreshAll());
    }

    private void refreshAll() {
        if (playProgressBar != null) {
            // The null check covers calls made before initPage has run; post queues the text
            // update on the bar's UI-thread queue.
            playProgressBar.post(new Runnable() {
                @Override
                public void run() {
                    totalTime.setText(StringUtil.getFormatDuration(PlayerPool.getInstance()
                            .getMainDuration(), "mm:ss"));
                }
            });

        }
    }

    @Override
    public void onHide() {
        super.onHide();
        ViewChangeManager.getInstance().
                removeViewChangeListener(getClass().getSimpleName());

    }

    /**
     * Receives the bar's once-a-second onChange value, which is a pixel x.
     */
    public interface ValueChangeListener {
        void onChange(float value);
    }
}
