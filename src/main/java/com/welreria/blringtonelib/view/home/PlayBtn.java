/*
 * Builds a circular play button whose centre icon follows the main sound from SoundPool. It shows
 * a loading spinner while the sound loads, the sound's cover cropped to a circle once it has
 * loaded, and a default icon when there is no main sound. The icon spins while PlayerPool reports
 * the main sound as playing and stops otherwise. refresh runs through a ViewChangeManager listener
 * that is registered in onShow and removed in onHide, and a tap opens the song detail only when a
 * main sound exists.
 */
package com.welreria.blringtonelib.view.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.LinearInterpolator;

import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.BitmapUtil;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.player.PlayerPool;
import com.welreria.blringtonelib.logic.player.SoundPool;
import com.welreria.blringtonelib.view.LoadingView;

public class PlayBtn extends MyView {

    ObjectAnimator mObjectAnimator;

    public PlayBtn(Context context) {
        super(context);
    }

    MyImageView bgCover;
    MyImageView iconCover;
    private LoadingView loadingView;

    @Override
    public void initPage(Context context) {
        int w = DisplayUtil.DIP_90;
        // The icon is 44% of the base and the spinner is half the icon, e.g. w = 270 px gives w1 =
        // 118 (118.8 truncated) and w2 = 59.
        int w1 = (int) (w * 0.44F);
        int w2 = (int) (w1 * 0.5f);
        bgCover = new MyImageView(context);
        bgCover.setImageBitmap(AppResource.getBitmap("ui", "ic_pan.png"));
        iconCover = new MyImageView(context);
        iconCover.setImageBitmap(AppResource.getBitmap("ui", "ic_pan_default.png"));

        loadingView = new LoadingView(context);

        bgCover.makeLayout(w, w).center();
        iconCover.makeLayout(w1, w1).center();
        loadingView.makeLayout(w2, w2).center();

        // The views are added in this order, so the spinner draws above the icon and the icon
        // above the base.
        addView(bgCover);
        addView(iconCover);
        addView(loadingView);

        mObjectAnimator = ObjectAnimator.ofFloat(iconCover, "rotation", 0, 360);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setDuration(10000);
        mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // The animator is started and then paused at once, so the icon rests at 0°. A later resume
        // continues from the paused angle, one turn every 10 s, with no end.
        mObjectAnimator.start();
        mObjectAnimator.pause();
        loadingView.hide();

        setOnClickListener(view -> {
            if (SoundPool.getInstance().isHaveMainSound()) {
                Router.openSongDetail(getContext());
            }
        });

    }

    @Override
    public void onShow() {
        // The listener is keyed by the simple class name, and onHide removes it by that same key.
        ViewChangeManager.getInstance().addViewChangeListener(getClass().getSimpleName(), this::refresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHide() {
        ViewChangeManager.getInstance().removeViewChangeListener(getClass().getSimpleName());
    }


    private long mAnimationTime;
    String lastCover = "";

    /**
     * While loading, the cover is swapped for the spinner and the rotation is left as it is. The
     * cover is fetched only when its string differs from the last one requested; loading or no
     * main sound forgets that string, so the cover is fetched and shown again afterwards.
     */
    private void refresh() {
        Song mainSound = SoundPool.getInstance().getMainSound();
        if (mainSound != null) {
            if (mainSound.isLoading()) {
                iconCover.hide();
                loadingView.show();
                lastCover = "";
            } else {
                if (!lastCover.equals(mainSound.cover)) {
                    lastCover = mainSound.cover;
                    // A null bitmap is ignored and the current icon stays. Cropping failures are
                    // printed and likewise leave the icon unchanged.
                    AppResource.loadToBitmap(getContext(), mainSound.cover, b -> {
                        if (b == null) return;
                        try {
                            Bitmap bitmap = BitmapUtil.getCircleBitmap(b);
                            // The result is applied through iconCover.post, so the view is updated
                            // on the UI thread.
                            iconCover.post(new Runnable() {
                                @Override
                                public void run() {
                                    iconCover.setImageBitmap(bitmap);
                                    iconCover.show();
                                    loadingView.hide();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                if (PlayerPool.getInstance().isMainPlaying()) {
                    // resume is called only when the animator is paused.
                    if (mObjectAnimator.isPaused()) {
                        mObjectAnimator.resume();
                    }
                } else {
                    mObjectAnimator.pause();
                }
            }
        } else {
            iconCover.show();
            // This default icon is the same bitmap the button shows when it is first built.
            iconCover.setImageBitmap(AppResource.getBitmap("ui", "ic_pan_default.png"));
            lastCover = "";
        }
    }
}
