package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Plain MyView container; setRoundAngle rounds its corners, clipping both the background and the
 * children.
 */
public class MyLayoutView extends MyView {

    /**
     * Eight radii (x, y per corner) for Path.addRoundRect; null while the corners are square.
     */
    private float[] radii;
    private final Path clipPath = new Path();

    public MyLayoutView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
    }

    public void setRoundAngle(float radius) {
        setRoundAngle(new float[]{radius, radius, radius, radius});
    }

    /**
     * Corners in the order top-left, top-right, bottom-right, bottom-left.
     */
    public void setRoundAngle(float[] corners) {
        radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = corners[i];
            radii[i * 2 + 1] = corners[i];
        }
        // A ViewGroup without a background skips draw(); the clip below lives there.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (radii == null) {
            super.draw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
