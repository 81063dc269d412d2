/*
 * Builds a bottom tab bar with two image tabs, marks the selected tab and reports each change of
 * selection to a PageChangeListener. initPage lays out a rounded container whose height is the bar
 * plus any navigation-bar inset, and places the tab row just above that inset. setBlurBackground
 * tints a supplied blurred bitmap into a bitmap the size of that container and uses it as the
 * container's background. Both that bitmap and the container are created in initPage, so
 * setBlurBackground must come after it.
 */
package com.welreria.blringtonelib.view.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.g2d.Graphics;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.conf.AppConf;

public class BottomBar extends MyView {

    MyImageView homeImg;
    MyImageView moreImg;
    /**
     * -1 marks that nothing is selected yet, so the first setSelect with a page id other than -1
     * is not treated as a duplicate.
     */
    int selectedType = -1;
    PageChangeListener pageChangeListener;
    MyLayoutView mainLayout;

    public BottomBar(Context context) {
        super(context);
    }

    Bitmap backgroundBitmap;

    @Override
    public void initPage(Context context) {
        int barH = DisplayUtil.DIP_80;
        // The total height adds the navigation-bar inset when there is one. For example, a 240 px
        // bar with a 144 px inset gives 384 px, and the background bitmap uses the same height.
        int h = barH;
        if (DisplayUtil.checkNavigationBar(context)) {
            h += DisplayUtil.bottomH();
        }
        backgroundBitmap = Bitmap.createBitmap(DisplayUtil.screenW(), h, Bitmap.Config.ARGB_8888);

        //底部总布局
        mainLayout = new MyLayoutView(context);
        mainLayout.makeLayout(UI.MATCH_PARENT, h);
        mainLayout.setRoundAngle(new float[]{DisplayUtil.DIP_20, DisplayUtil.DIP_20, 0, 0});

        //底部底下的空间
        MyLayoutView navHeightLayout = new MyLayoutView(context);
        navHeightLayout.makeLayout(UI.MATCH_PARENT, DisplayUtil.checkNavigationBar(context) ? DisplayUtil.bottomH() : 0)
                .bottom();

        //tab的主布局
        MyLayoutView tabLayout = new MyLayoutView(context);
        // The tab row takes 80% of the bar height, e.g. 240 × 0.8 = 192 px, and sits directly
        // above the inset spacer.
        tabLayout.makeLayout(UIConf.MATCH_PARENT, (int) (barH * 0.8F)).above(navHeightLayout);

        mainLayout.addView(navHeightLayout);
        mainLayout.addView(tabLayout);

        homeImg = new MyImageView(context);
        homeImg.setImageDrawable(ViewUtil.getImageStateListDrawable(
                AppResource.getBitmap("ui", "ic_homed.png")
                , AppResource.getBitmap("ui", "ic_home.png"))
        );
        homeImg.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_50)
                .centerV()
                .left()
                .leftMargin(DisplayUtil.DIP_50);
        tabLayout.addView(homeImg);
        selectedType = -1;
        homeImg.setOnClickListener(view -> setSelect(AppConf.PAGE_SONG));

        moreImg = new MyImageView(context);
        moreImg.setImageDrawable(ViewUtil.getImageStateListDrawable(
                AppResource.getBitmap("ui", "ic_mored.png")
                , AppResource.getBitmap("ui", "ic_more.png"))
        );
        moreImg.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_50)
                .centerV()
                .right()
                .rightMargin(DisplayUtil.DIP_50);
        tabLayout.addView(moreImg);

        // startTime is set only here, so taps on the more tab in the first second after the bar is
        // built are ignored; later taps are not throttled.
        startTime = System.currentTimeMillis();
        moreImg.setOnClickListener(view -> {
            if (System.currentTimeMillis() - startTime < 1000) {
                return;
            }
            setSelect(AppConf.PAGE_MORE);
        });

        addView(mainLayout);

    }

    long startTime;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Repeating the current selection does nothing. Otherwise both tabs are cleared, the matching
     * one is marked and the listener, if set, is told the new page. Values other than the two page
     * ids leave both tabs unselected but are still reported.
     */
    public void setSelect(int selectType) {
        if (selectedType == selectType) {
            return;
        }
        this.selectedType = selectType;
        homeImg.setSelected(false);
        moreImg.setSelected(false);
        if (selectedType == AppConf.PAGE_SONG) {
            homeImg.setSelected(true);
        } else if (selectedType == AppConf.PAGE_MORE) {
            moreImg.setSelected(true);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onChange(selectType);
        }
    }

    public void setBlurBackground(Bitmap viewBlur) {

        Canvas canvas = new Canvas(backgroundBitmap);
        Graphics g = new Graphics(canvas);

        // The blur is aligned to the bitmap's bottom edge, e.g. y = 384 − 300 = 84 for a 300 px
        // blur. The whole bitmap is then covered with a translucent dark fill.
        g.drawImage(viewBlur, 0, backgroundBitmap.getHeight() - viewBlur.getHeight());
        g.setColor(0xCC2C2B37);
        g.fillRect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());

        mainLayout.setBackground(new BitmapDrawable(backgroundBitmap));

    }


}
