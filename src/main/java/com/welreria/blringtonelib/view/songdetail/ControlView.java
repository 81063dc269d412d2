/*
 * Lays out a row of four 40dp icon views: like at the left edge, share just right of it, list at
 * the right edge, and mode just left of that. The inner gaps are 15% of the screen width. No click
 * handling is set here; the getters hand the image views to the owning code, which attaches
 * behaviour.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;

import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;

public class ControlView extends MyView {

    MyImageView likeView;
    MyImageView shareView;
    MyImageView showListView;
    MyImageView modeView;

    public ControlView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        likeView = new MyImageView(context);
        likeView.makeLayout(DisplayUtil.DIP_40,DisplayUtil.DIP_40).left();
        // The like icon is a state-list drawable built from two bitmaps, so its image changes with
        // the view's state rather than being swapped by hand.
        likeView.setImageDrawable(ViewUtil.getImageStateListDrawable(AppResource.getBitmap("ui","ic_like.png"),AppResource.getBitmap("ui","ic_unlike.png")));

        addView(likeView);

        shareView = new MyImageView(context);
        // Share is placed relative to like, so moving like also moves share; the margin scales
        // with screen width rather than a fixed dp value.
        shareView.makeLayout(DisplayUtil.DIP_40,DisplayUtil.DIP_40).rightOf(likeView).leftMargin(DisplayUtil.screenW(0.15f));
        shareView.setImageDrawable(ViewUtil.getImageStateListDrawable(AppResource.getBitmap("ui","ic_shared.png"),AppResource.getBitmap("ui","ic_share.png")));
        addView(shareView);

        showListView = new MyImageView(context);
        showListView.makeLayout(DisplayUtil.DIP_40,DisplayUtil.DIP_40).right();
        showListView.setImageDrawable(ViewUtil.getImageStateListDrawable(AppResource.getBitmap("ui","ic_listviewd.png"),AppResource.getBitmap("ui","ic_listview.png")));
        addView(showListView);

        modeView = new MyImageView(context);
        // Mode is positioned relative to showListView and uses a single plain bitmap, unlike the
        // other three, so it has no state-dependent image.
        modeView.makeLayout(DisplayUtil.DIP_40,DisplayUtil.DIP_40).leftOf(showListView).rightMargin(DisplayUtil.screenW(0.15f));
        modeView.setImageBitmap(AppResource.getBitmap("ui","ic_modecycle.png"));
        addView(modeView);

    }

    /**
     * Returns null if called before initPage has built the views.
     */
    public MyImageView getLikeView() {
        return likeView;
    }

    public MyImageView getShareView() {
        return shareView;
    }

    public MyImageView getShowListView() {
        return showListView;
    }

    public MyImageView getModeView() {
        return modeView;
    }
}
