/*
 * Draws this view's own content into an offscreen bitmap and blurs it with RenderScript's
 * intrinsic blur each time the view tree scrolls or lays out. onShow registers the scroll and
 * layout listeners that drive onViewChanged, and onHide removes them. The bitmaps, canvas and
 * allocations persist between passes and are rebuilt only when the scaled size changes. After each
 * blur the ViewChangeListener is called and getViewBlur returns the result.
 */
package com.welreria.blringtonelib.view.common.myx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.ViewTreeObserver;

import com.lormevo.android.easyui.widget.MyView;

public class MyBlurViewLayout extends MyView {

    private RenderScript renderScript;
    private ScriptIntrinsicBlur theIntrinsic;
    private Allocation tmpIn;
    private Allocation tmpOut;

    private Canvas viewCacheCanvas;
    private Bitmap viewCacheBuffer, viewCacheBlur;
    /**
     * Factor from view size to cache size; the canvas is scaled by the same factor, so drawing in
     * view coordinates fills the smaller bitmap. At 1f the cache is the view's size.
     */
    private float scaleRate = 1f;

    // Kept so the same listener instances can be removed again in onHide
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public MyBlurViewLayout(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Called after every redraw and blur, so the receiver can read getViewBlur.
     */
    public interface ViewChangeListener {
        void onChange(MyBlurViewLayout blurView);
    }

    public void onViewChanged() {
        makeCacheBuffer();
    }

    @Override
    public void onShow() {
        ViewTreeObserver observer =getViewTreeObserver();
        if (scrollChangedListener == null) {
            // Both listeners do the same thing: any scroll or layout pass in the tree triggers a
            // full redraw and blur.
            scrollChangedListener = this::onViewChanged;
            globalLayoutListener = this::onViewChanged;
        }
        observer.addOnScrollChangedListener(scrollChangedListener);
        observer.addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onHide() {
        ViewTreeObserver observer =getViewTreeObserver();
        observer.removeOnScrollChangedListener(scrollChangedListener);
        observer.removeOnGlobalLayoutListener(globalLayoutListener);
    }

    private void makeCacheBuffer() {
        final int w = getWidth();
        final int h = getHeight();

        // Example: a 300x200 view at scaleRate 0.5 gives a 150x100 buffer.
        final int sw = (int) (w * scaleRate);
        final int sh = (int) (h * scaleRate);

        if (viewCacheBuffer == null || viewCacheBuffer.getWidth() != sw || viewCacheBuffer.getHeight() != sh) {
            // A zero size with an existing canvas redraws and blurs into the buffers of the last
            // non-zero size; with no canvas yet, nothing is drawn and the listener is not called.
            if (sh == 0 || sw == 0) {
                if (viewCacheCanvas == null) {
                    return;
                }
                draw(viewCacheCanvas);
                makeBlur();
                if (viewChangeListener != null) {
                    viewChangeListener.onChange(this);
                }
                return;
            }

            viewCacheBuffer = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
            viewCacheCanvas = new Canvas(viewCacheBuffer);
            viewCacheCanvas.scale(scaleRate, scaleRate);

            // Same size as viewCacheBuffer; its pixels are replaced by tmpOut.copyTo in makeBlur.
            viewCacheBlur = Bitmap.createBitmap(viewCacheBuffer);

            // The script is made once; the allocations of the previous size are destroyed.
            if (renderScript == null) {
                renderScript = RenderScript.create(getContext());
                theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } else {
                tmpIn.destroy();
                tmpOut.destroy();
            }
            tmpIn = Allocation.createFromBitmap(renderScript, viewCacheBuffer);
            tmpOut = Allocation.createFromBitmap(renderScript, viewCacheBlur);
        }

        // The view is drawn first because makeBlur copies viewCacheBuffer into tmpIn and blurs it.
        draw(viewCacheCanvas);
        makeBlur();

        if (viewChangeListener != null) {
            viewChangeListener.onChange(this);
        }
    }

    /**
     * Needs the allocations built in makeCacheBuffer, so it is only reached once a non-zero size
     * has been set up.
     */
    private void makeBlur() {
        //设置渲染的模糊程度, 25f是最大模糊度
        theIntrinsic.setRadius(18f);
        tmpIn.copyFrom(viewCacheBuffer);
        //设置要对哪个进行处理
        theIntrinsic.setInput(tmpIn);
        //将目标进行处理后放入tmpOut中
        theIntrinsic.forEach(tmpOut);
        //将模糊处理过的数据放入viewCacheBlur中
        tmpOut.copyTo(viewCacheBlur);
    }

    /**
     * Null until the first blur at a non-zero size; later blurs rewrite the same bitmap until the
     * size changes.
     */
    public Bitmap getViewBlur() {
        return viewCacheBlur;
    }

    ViewChangeListener viewChangeListener;

    public void setViewChangeListener(ViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }
}
