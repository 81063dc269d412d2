/*
 * The grey and circle results are new ARGB_8888 bitmaps that src is drawn into through a Paint, so
 * src keeps its pixels. Scaling is handed to Bitmap.createScaledBitmap.
 */
package com.lormevo.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Bitmap copies: grey, circular crop, scaled.
 */
public class BitmapUtil {

    public static Bitmap bitmapToGray(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel's colour into its grey level and keeps its alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;
    }

    /**
     * Crops the centred square of src to a circle; the corners become transparent.
     */
    public static Bitmap getCircleBitmap(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the bitmap only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the longer side: a 200x100 src gives size 100 and is drawn at x
        // -50, so its middle columns 50 to 149 fill the circle.
        canvas.drawBitmap(src, (size - src.getWidth()) / 2f, (size - src.getHeight()) / 2f, paint);
        return result;
    }

    public static Bitmap getScaleBitmap(Bitmap src, float scale) {
        // Rounds rather than truncates: 101 px at scale 0.5 gives 51; true filters the pixels
        // while scaling.
        return Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale), Math.round(src.getHeight() * scale), true);
    }
}
