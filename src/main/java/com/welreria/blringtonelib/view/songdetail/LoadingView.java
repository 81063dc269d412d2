/*
 * Draws a translucent dark overlay with a progress bar and a loading icon, both centered, plus a
 * small white text label placed to the left of the progress bar. The label is created with empty
 * text.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.widget.MyProgressBar;

public class LoadingView extends MyView {

    public LoadingView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        MyProgressBar progressBar = new MyProgressBar(context);

        // The progress bar takes the full height and its own width, so its size follows the
        // overlay's height.
        progressBar.makeLayout(UI.WRAP_CONTENT,UI.MATCH_PARENT).center();

        setBackgroundColor(0x4d000000);

        MyImageView loadingIcon = new MyImageView(context);
        loadingIcon.makeLayout(UI.WRAP_CONTENT, UI.MATCH_PARENT).center();
        loadingIcon.setImageBitmap(AppResource.getBitmap("ui","ic_loading.png"));
        // The progress bar is added before the icon, so the icon draws on top of it at the same
        // centered spot.
        addView(progressBar);

        addView(loadingIcon);

        MyTextView textView = new MyTextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText("");
        // The text size is given in raw pixels using a dp-derived value, so it scales with screen
        // density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_10);
        textView.makeLayout().centerV().leftOf(progressBar);
        addView(textView);
    }

}
