/*
 * Fills its area with one centred image: it shows the bundled loading picture from initPage and
 * swaps in a remote image when load is called.
 */
package com.welreria.blringtonelib.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.applib.res.AppResource;

public class LoadingView extends MyView {
    private ImageView imageView;
    public LoadingView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        imageView = new ImageView(context);

        RelativeLayout.LayoutParams lp = new MyLayout(UIConf.WRAP_CONTENT,
                UIConf.WRAP_CONTENT)
                .addRule(RelativeLayout.CENTER_IN_PARENT).get();

        imageView.setLayoutParams(lp);
        addView(imageView);
        imageView.setImageBitmap(AppResource.getBitmap("ui","ic_loading.png"));
    }

    /**
     * Uses the imageView created in initPage, so initPage must have run before load. The null
     * argument is passed to AppResource.loadToView as it is.
     */
    public void load(final String url) {
        AppResource.loadToView(getContext(), url, imageView, null);
    }
}
