/*
 * Paints a full-size backdrop from the cover of the song that SoundPool reports as main. The cover
 * is scaled to the view's width and drawn at the top, with a gradient below it over a fill colour
 * sampled from the cover, and a dark fade across the top 100dp. refresh shows a bundled
 * placeholder until a cover has loaded, then loads the song's cover asynchronously only when it
 * differs from lastCover. setBitmap rescales the image and schedules a redraw.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;

import com.lormevo.android.easyui.widget.MyDrawView;
import com.lormevo.android.g2d.Graphics;
import com.lormevo.android.util.BitmapUtil;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.SoundPool;

public class SongCoverBackground extends MyDrawView {

    //图片
    Bitmap backImg;

    LinearGradient bottomLinear;

    LinearGradient topLinear;

    int backgroundColor;

    /**
     * Stays empty until a cover has loaded, and while empty the placeholder is set. Comparing it
     * with song.cover skips reloading the cover already shown.
     */
    String lastCover = "";

    public SongCoverBackground(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        refresh();
    }

    public void refresh() {
        try {
            if (TextUtils.isEmpty(lastCover)) {
                setBitmap(AppResource.getBitmap("ui", "ic_sheetdetail.png"));
            }
            Song song = SoundPool.getInstance().getMainSound();
            if (song != null && !lastCover.equals(song.cover)) {
                AppResource.loadToBitmap(getContext(), song.cover, bm -> {
                    // lastCover is updated only once the bitmap has arrived in the callback.
                    lastCover = song.cover;
                    setBitmap(bm);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the placeholder is shown instead.
            setBitmap(AppResource.getBitmap("ui", "ic_sheetdetail.png"));
        }
    }

    @Override
    protected void paint(Graphics g) {

        // Built at the first paint, when the width is known; it fades from translucent black to
        // transparent over the top 100dp.
        if (topLinear == null) {
            topLinear = new LinearGradient(getWidth() / 2, 0, getWidth() / 2, DisplayUtil.DIP_100, 0x88000000, 0,
                    Shader.TileMode.CLAMP);
        }
        //画背景
        g.setColor(backgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (backImg != null) {
            g.drawImage(backImg, 0, 0);
            g.setShader(bottomLinear);
            // Covers the area below the scaled image with bottomLinear; that shader is set only on
            // Android Q and above.
            g.fillRect(0, backImg.getHeight(), getWidth(), getHeight());
            g.setShader(null);
        }

        g.setShader(topLinear);
        g.fillRect(0, 0, getWidth(), DisplayUtil.DIP_100);
        g.setShader(null);
    }

    public void setBitmap(Bitmap bm) {
        if (bm == null) {
            return;
        }
        // For example, a 1080px-wide view and a 540px-wide bitmap give a scale of 2, which doubles
        // the image's height.
        float scale = 1f * getWidth() / bm.getWidth();
        MyLog.log("scale::" + scale);
        // The scale is 0 while the view has no width, so the bitmap is dropped and backImg keeps
        // its previous value.
        if (scale == 0) {
            return;
        }
        this.backImg = BitmapUtil.getScaleBitmap(bm, scale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Samples the pixel at the horizontal centre of the second-to-last row, so the fill
            // below continues the colour of the cover's bottom edge.
            backgroundColor = bm.getPixel(bm.getWidth() / 2, bm.getHeight() - 2);
            bottomLinear = new LinearGradient(getWidth() / 2, backImg.getHeight(), getWidth() / 2,
                    getHeight(), 0x00000000, 0xFF000000,
                    Shader.TileMode.CLAMP);
        }


        // postInvalidate can be called from any thread, including a load callback.
        this.postInvalidate();
    }


    @Override
    protected void onTouch(int event, float x, float y) {

    }
}
