package com.welreria.blringtonelib.view.common.playbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Draws the play triangle or the two pause bars, centred, in one colour.
 */
public class PlayPauseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    /**
     * True draws the play triangle (nothing playing), false the pause bars.
     */
    private boolean showPlay = true;

    public PlayPauseView(Context context, int color) {
        super(context);
        paint.setColor(color);
    }

    /**
     * showPlay true shows the play triangle, false the pause bars; animate fades the new icon in.
     */
    public void change(boolean showPlay, boolean animate) {
        this.showPlay = showPlay;
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The icon takes half of the shorter side.
        float size = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (showPlay) {
            triangle.reset();
            triangle.moveTo(cx - size * 0.4f, cy - size / 2);
            triangle.lineTo(cx + size * 0.5f, cy);
            triangle.lineTo(cx - size * 0.4f, cy + size / 2);
            triangle.close();
            canvas.drawPath(triangle, paint);
        } else {
            float bar = size * 0.3f;
            canvas.drawRect(cx - size / 2, cy - size / 2, cx - size / 2 + bar, cy + size / 2, paint);
            canvas.drawRect(cx + size / 2 - bar, cy - size / 2, cx + size / 2, cy + size / 2, paint);
        }
    }
}
