/*
 * Keeps an ordered list of bitmaps and shows the one at a given index, starting with the first.
 */
package com.welreria.blringtonelib.view.common.btn;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class MyStatusBtn extends MyImageBtn {

    int status;

    List<Bitmap> bitmapList = new ArrayList<>();

    public MyStatusBtn(Context context) {
        super(context);
    }

    /**
     * Appends to bitmapList without clearing it, so after a second call index 0 is still the first
     * bitmap ever added.
     */
    public void setBitmap(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            bitmapList.add(bitmap);
        }

        setStatus(0);
    }

    public void setStatus(int index) {
        if(index < bitmapList.size()) {
            imageView.setImageBitmap(bitmapList.get(index));
        }
    }
}
