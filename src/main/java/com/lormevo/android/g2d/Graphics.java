package com.lormevo.android.g2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * J2ME-style drawing on an android Canvas with one Paint: colour and shader set here (or on
 * getPaint()) apply to the following calls; text is placed by its top-left corner.
 */
public class Graphics {

    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setColor(int argb) {
        paint.setColor(argb);
    }

    /**
     * null clears the shader.
     */
    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    public void fillRect(float x, float y, float width, float height) {
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void drawCircle(float cx, float cy, float r) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    public void fillCircle(float cx, float cy, float r) {
        canvas.drawCircle(cx, cy, r, paint);
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * y is the top of the text: the baseline goes at y - ascent (ascent is negative).
     */
    public void drawString(String text, float x, float y) {
        canvas.drawText(text, x, y - paint.ascent(), paint);
    }

    public int getStringWidth(String text) {
        return (int) paint.measureText(text);
    }

    /**
     * Drawn without the paint, so the current colour's alpha does not fade the image.
     */
    public void drawImage(Bitmap bitmap, float x, float y) {
        canvas.drawBitmap(bitmap, x, y, null);
    }
}
