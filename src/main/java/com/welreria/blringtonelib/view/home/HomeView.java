/*
 * Hosts the home screen: a blur-capable content area that shows one page at a time, a bottom tab
 * bar over it and a floating play button above the bar. The bar's selection drives onPageChange,
 * which swaps the content page. Each change in the content area hands its blur bitmap to the bar,
 * which redraws its background from it.
 */
package com.welreria.blringtonelib.view.home;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.view.common.myx.MyBlurViewLayout;
import com.welreria.blringtonelib.view.home.page.more.MorePage;
import com.welreria.blringtonelib.view.home.page.song.SongPage;
import com.welreria.blringtonelib.view.songdetail.SongDetailView;

public class HomeView extends MyLayoutView {
    int selectType = -1;

    SongPage songPage;
    SongDetailView playHome;
    MorePage moreHome;
    MyBlurViewLayout mainLayout;
    BottomBar playBottomBar;
    PlayBtn playBtn;

    public HomeView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        this.setBackgroundColor(0xFF0F0F13);

        mainLayout = new MyBlurViewLayout(context);
        mainLayout.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT);
        mainLayout.setViewChangeListener(this::updateBarBackground);

        playBottomBar = new BottomBar(context);
        playBottomBar.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT)
                .bottom();
        playBottomBar.setPageChangeListener(this::onPageChange);
        playBtn = new PlayBtn(context);
        // The button is aligned to the bar's top edge and pulled up 20 dip, so it overlaps the
        // bar.
        playBtn.makeLayout().addRule(RelativeLayout.ALIGN_TOP, playBottomBar.getId())
                .centerH()
                .topMargin(-DisplayUtil.DIP_20);

        addView(mainLayout);
        addView(playBottomBar);
        addView(playBtn);

        selectType = -1;
        // The listener is already attached, so this selection runs onPageChange and shows the song
        // page at start-up.
        playBottomBar.setSelect(AppConf.PAGE_SONG);

    }


    private void updateBarBackground(MyBlurViewLayout myBlurViewLayout) {
        playBottomBar.setBlurBackground(myBlurViewLayout.getViewBlur());
    }

    private void onPageChange(int selectType) {
        // Pages are created lazily and then reused. The song page is hidden on every switch and
        // shown again only when it is selected. If no page matches, the content area stays empty.
        if (this.selectType == selectType) return;
        this.selectType = selectType;
        if (songPage != null) {
            songPage.hide();
        }
        mainLayout.removeAllViews();
        MyView view = null;
        switch (selectType) {
            case AppConf.PAGE_SONG:
                if (songPage == null) {
                    songPage = new SongPage(getContext());
                }
                songPage.show();
                view = songPage;
                break;
            case AppConf.PAGE_PLAY:
                view = playHome;
                break;
            case AppConf.PAGE_MORE:

                if (moreHome == null) {
                    moreHome = new MorePage(getContext());
                }
                view = moreHome;
                break;
        }
        if (view != null) {
            view.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT);
            mainLayout.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the more page receives resume, and only while it is the current page.
        if (selectType == AppConf.PAGE_MORE && moreHome != null) {
            moreHome.onResume();
        }
    }
}
