/*
 * Wraps a PlayPauseView that fills this view and is centred in it, and keeps a play flag, so that
 * a state change is passed on to the inner view only when the flag actually flips.
 */
package com.welreria.blringtonelib.view.common.playbtn;

import android.content.Context;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyView;

/**
 * 播放按钮
 */
public class PlayPauseBtn extends MyView {

    PlayPauseView playPauseView;
    boolean isPlay;
    int color = 0xffffffff;

    public PlayPauseBtn(Context context) {
        super(context);
        color = 0xffffffff;
        initPage_new(context);
    }

    /**
     * The colour is stored before initPage_new runs, so the inner PlayPauseView is built with it.
     */
    public PlayPauseBtn(Context context, int color) {
        super(context);
        this.color = color;
        initPage_new(context);
    }

    @Override
    public void initPage(Context context) {
    }

    public void initPage_new(Context context) {
        playPauseView = new PlayPauseView(context, color);
        playPauseView.setLayoutParams(
                new MyLayout(UI.FILL_PARENT, UI.FILL_PARENT).center().get()
        );
        addView(playPauseView);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the inner view instead of to super; calls made before initPage_new
        // has built that view are ignored.
        if (playPauseView != null) {
            playPauseView.setBackgroundColor(color);
        }
    }

    public void setPlay() {
        if (isPlay) return;
        isPlay = true;
        // View.post defers the change onto the UI thread's message queue, so this method can be
        // called from any thread.
        post(() -> {
            playPauseView.change(false, false);
        });
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
        if (isPlay) {
            setPause();
        } else {
            setPlay();
        }
    }

    public void setPause() {
        if (!isPlay) return;
        isPlay = false;
        post(() -> {
            playPauseView.change(true, false);
        });
    }

}
