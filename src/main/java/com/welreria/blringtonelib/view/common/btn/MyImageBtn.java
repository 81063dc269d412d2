/*
 * Hosts one MyImageView that fills the button. setBitmap shows a drawable built from the given
 * bitmap and a gray copy of it, while the subclasses set plain bitmaps on the same imageView.
 */
package com.welreria.blringtonelib.view.common.btn;

import android.content.Context;
import android.graphics.Bitmap;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.BitmapUtil;
import com.lormevo.android.util.ViewUtil;

public class MyImageBtn extends MyView {

    /**
     * Null until initPage runs; setBitmap and the subclass setters dereference it.
     */
    MyImageView imageView;

    public MyImageBtn(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        imageView = new MyImageView(context);
        imageView.makeLayout(UI.FILL_PARENT,UI.FILL_PARENT);
        addView(imageView);
    }

    public void setBitmap(Bitmap bitmap) {
        // The copy made by BitmapUtil.bitmapToGray is the second state passed to
        // ViewUtil.getImageStateListDrawable.
        Bitmap grayBitmap = BitmapUtil.bitmapToGray(bitmap);

        imageView.setImageDrawable(ViewUtil.getImageStateListDrawable(bitmap, grayBitmap));
    }

    public MyImageView getImageView() {
        return imageView;
    }
}
