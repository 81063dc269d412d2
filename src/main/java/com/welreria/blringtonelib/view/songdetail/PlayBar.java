/*
 * Builds a control strip with a round coloured container in the centre holding a play/pause
 * toggle, and previous and next image buttons at the left and right edges. Each click is forwarded
 * to the PlayerManager singleton together with the page's context. While the strip is shown, the
 * toggle's icon is re-synced with the player state, once on show and again whenever
 * ViewChangeManager fires the listener registered under the class's simple name. That listener is
 * removed in onHide.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.view.View;

import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.btn.MyImageBtn;
import com.welreria.blringtonelib.view.common.playbtn.PlayPauseBtn;

public class PlayBar extends MyView {

    PlayPauseBtn playPauseBtn;
    MyImageBtn preBtn, nextBtn;

    public PlayBar(Context context) {
        super(context);
    }

    @Override
    public void initPage(final Context context) {
        MyLayoutView layoutView = new MyLayoutView(context);
        layoutView.setBackgroundColor(0xFF03DAC5);
        // All four corner radii equal the container's 40dp side.
        layoutView.setRoundAngle(new float[]{DisplayUtil.DIP_40, DisplayUtil.DIP_40, DisplayUtil.DIP_40, DisplayUtil.DIP_40});
        layoutView.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).center();

        playPauseBtn = new PlayPauseBtn(context, 0xFF000000);
        playPauseBtn.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).center();
        layoutView.addView(playPauseBtn);
        // The click only asks the player to toggle; refreshAll is where the icon is set from the
        // player state.
        playPauseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerManager.getInstance().playAndPauseMain(context);
            }
        });

        this.addView(layoutView);

        preBtn = new MyImageBtn(context);
        preBtn.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).left().centerV();
        preBtn.getImageView().setImageDrawable(ViewUtil.getImageStateListDrawable(AppResource
                .getBitmap("ui", "ic_previewd.png"), AppResource.getBitmap("ui", "ic_preview.png")));
        this.addView(preBtn);
        preBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerManager.getInstance().preSong(context);
            }
        });

        nextBtn = new MyImageBtn(context);
        nextBtn.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).right().centerV();
        nextBtn.getImageView().setImageDrawable(ViewUtil.getImageStateListDrawable(AppResource
                .getBitmap("ui", "ic_nextviewd.png"), AppResource.getBitmap("ui", "ic_nextview.png")));

        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerManager.getInstance().nextSong(context);
            }
        });

        this.addView(nextBtn);
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshAll();
        // The key is the class's simple name, and onHide removes the listener with that same key.
        ViewChangeManager.getInstance().addViewChangeListener(getClass()
                .getSimpleName(), () -> refreshAll());
    }

    /**
     * The null check covers calls made before initPage has created the button. post queues the
     * update on the button's UI-thread queue. setPlay gets the negation of isPlaying, so while
     * audio plays it receives false.
     */
    private void refreshAll() {
        if (playPauseBtn != null) {
            playPauseBtn.post(new Runnable() {
                @Override
                public void run() {
                    playPauseBtn.setPlay(!PlayerManager.getInstance().isPlaying());
                }
            });

        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Without this removal the listener would keep refreshing the button while the page is
        // hidden.
        ViewChangeManager.getInstance().
                removeViewChangeListener(getClass().getSimpleName());

    }
}
