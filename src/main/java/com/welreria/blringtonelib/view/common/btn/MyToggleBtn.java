/*
 * Switches the image between two bitmaps according to a selected flag, starting on the unselected
 * one.
 */
package com.welreria.blringtonelib.view.common.btn;

import android.content.Context;
import android.graphics.Bitmap;

public class MyToggleBtn extends MyImageBtn {

    Bitmap unselectBitmap;

    Bitmap selectBitmap;

    boolean isSelect = false;

    public MyToggleBtn(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap unselected, Bitmap selected) {
        unselectBitmap = unselected;
        selectBitmap = selected;

        imageView.setImageBitmap(unselectBitmap);
    }

    /**
     * Ignored until setBitmap has supplied both bitmaps, and ignored when the flag already
     * matches, so the image is only replaced on a real change.
     */
    public void setSelect(boolean isSelect) {
        if(selectBitmap == null || unselectBitmap == null) {
            return;
        }
        if(this.isSelect == isSelect) {
            return;
        }
        if(isSelect) {
            imageView.setImageBitmap(selectBitmap);
        } else {
            imageView.setImageBitmap(unselectBitmap);
        }
        this.isSelect = isSelect;
    }
}
