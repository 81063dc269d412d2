/*
 * Derives interface colors from images and builds background drawables. loadPalette extracts a
 * Palette from a bitmap and hands it to the listener. The three getters pick a swatch color from
 * that palette, preferring the muted swatch over the vibrant one and falling back to a fixed color
 * when both are absent. setColorBurn and setColorShallow scale each RGB channel, and the gradient
 * overloads wrap colors in GradientDrawable objects with a chosen orientation and corners.
 */
package com.welreria.blringtonelib.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.palette.graphics.Palette;

public class ThemeUtil {
    public static void loadPalette(Bitmap bitmap, LoadPaletteListener listener) {
        // generate with a listener returns at once, and the palette arrives later through the
        // callback; with a null listener the palette is computed and then discarded.
        Palette.from(bitmap).generate(palette -> {
            if (listener != null) {
                listener.onFinish(palette);
            }
        });
    }

    public interface LoadPaletteListener {
        void onFinish(Palette palette);
    }

    public static final int fontColor = 0xFFE8EAED;
    public static final int fontTransColor = 0x66E8EAED;
    public static final int themeColor = 0xFF202124;
    public static final int themeTransColor = 0x33000000;
    public static final int themeTransColorDark = 0xDD000000;

    //颜色加深
    public static int setColorBurn(int RGBValues, float level) {
        // Each channel is multiplied by 1 - level and floored, so 200 with level 0.25 gives 150.
        // Color.rgb makes the result opaque, which drops any input alpha.
        int r = RGBValues >> 16 & 0xFF;//修改red
        int g = RGBValues >> 8 & 0xFF;//修改green
        int b = RGBValues & 0xFF;//修改blue
        return Color.rgb((int) Math.floor(r * (1 - level)), (int) Math.floor(g * (1 - level)), (int) Math.floor(b * (1 - level)));
    }

    //颜色变淡
    public static int setColorShallow(int RGBValues, float level) {
        int r = RGBValues >> 16 & 0xFF;//修改red
        int g = RGBValues >> 8 & 0xFF;//修改green
        int b = RGBValues & 0xFF;//修改blue
        // level raises each channel, e.g. 100 with level 0.5 gives 150; a channel stops at 255.
        return Color.rgb(Math.min(255, (int) Math.floor(r * (1 + level))), Math.min(255, (int) Math.floor(g * (1 + level))), Math.min(255, (int) Math.floor(b * (1 + level))));
    }

    public static int getTopColor(Palette pl) {
        int muted;
        if (pl.getMutedSwatch() == null && pl.getVibrantSwatch() == null) {
            muted = -0xb74760;
        } else {
            Palette.Swatch swatch = pl.getMutedSwatch() != null ? pl.getMutedSwatch() : pl.getVibrantSwatch();
            muted = swatch.getRgb();
        }
        return muted;
    }

    public static int getCenterLightColor(Palette pl) {
        int light;
        if (pl.getLightMutedSwatch() == null && pl.getLightVibrantSwatch() == null) {
            light = -0xff0100;
        } else {
            Palette.Swatch swatch = pl.getLightMutedSwatch() != null ? pl.getLightMutedSwatch() : pl.getLightVibrantSwatch();
            light = swatch.getRgb();
        }
        return light;
    }

    public static int getBottomDarkColor(Palette pl) {
        int dark;
        if (pl.getDarkMutedSwatch() == null && pl.getDarkVibrantSwatch() == null) {
            dark = -0xe7dfe8;
        } else {
            Palette.Swatch swatch = pl.getDarkMutedSwatch() != null ? pl.getDarkMutedSwatch() : pl.getDarkVibrantSwatch();
            dark = swatch.getRgb();
        }
        return dark;
    }

    /**
     * A call with a single int selects the non-varargs getGradientDrawableRound(int color) below,
     * giving a solid fill with a rounded top rather than a gradient.
     */
    public static Drawable getGradientDrawableRound(int... colors) {
        return getGradientDrawableRound(GradientDrawable.Orientation.BOTTOM_TOP, colors);
    }

    /**
     * Gives the same bottom-to-top gradient through the radius overload with radius 0, so the
     * corners stay square.
     */
    public static Drawable getGradientDrawable(int... colors) {
        return getGradientDrawableRound(0.0f, GradientDrawable.Orientation.BOTTOM_TOP, colors);
    }

    //绘制梯度渐变
    public static Drawable getGradientDrawableRound(GradientDrawable.Orientation gradient, int... colors) {
        return new GradientDrawable(gradient, colors);
    }



    public static Drawable getGradientDrawableRound(int color) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(color);
        float p = 45.0f;
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners are rounded, by 45 pixels.
        mGradientDrawable.setCornerRadii(new float[]{
                p, p,
                p, p,
                0, 0,
                0, 0
        });
        return mGradientDrawable;
    }

    public static Drawable getGradientDrawableRound(float radius, GradientDrawable.Orientation gradient, int... colors) {
        GradientDrawable mGradientDrawable = new GradientDrawable(gradient, colors);
        mGradientDrawable.setCornerRadii(new float[]{
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
        });
        return mGradientDrawable;
    }

    /**
     * Builds a top-to-bottom rectangle with three color stops; unlike the other builders, it is an
     * instance method.
     */
    private GradientDrawable getGradientDrawableRound(int startColor, int centerColor, int endColor) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        mGradientDrawable.setColors(new int[]{startColor, centerColor, endColor});
        return mGradientDrawable;
    }
}
