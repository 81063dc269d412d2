/*
 * Builds the songs tab: a search title bar under the status bar, a banner ad slot, and a nested
 * scroll view holding the playlist grid, a divider and the song list. Each of the three children
 * is created only while its field is null and is then added, so a later initPage reuses the same
 * objects. onShow and onHide are passed on to the scroll view.
 */
package com.welreria.blringtonelib.view.home.page.song;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.view.common.TopTitle;
import com.welreria.blringtonelib.widget.MyNestedScrollView;

public class SongPage extends MyView {

    MyNestedScrollView myScrollView;

    SongsList songsList;

    TopTitle topTitle;

    MyLayoutView adView;

    public SongPage(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackgroundColor(0xFF0F0F0F);
        if (topTitle == null) {
            topTitle = new TopTitle(context, "", "", "ic_search.png", "ic_searchd.png", AppResource.getString(R.string.song_hometitle));
            // A top margin equal to the status bar height keeps the title below the status bar.
            topTitle.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT).top().topMargin(DisplayUtil.getStatusBarHeight(context));
            topTitle.getRightBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.openSearch(context);
                }
            });
        }
        addView(topTitle);

        if(adView == null) {
            adView = new MyLayoutView(context);
            adView.setBackgroundColor(Color.WHITE);
            // The ad slot starts gone and only onAdShow makes it visible, so no white band appears
            // when no ad arrives.
            adView.gone();
            adView.makeLayout(UI.MATCH_PARENT, DisplayUtil.DIP_90).below(topTitle);
            View bannerView = AdmobAd.getAdmobBanner(context, AdmobAd.BANNER_SMART_SIZE, new AdmobAd.AdClick() {
                @Override
                public void onAdShow() {
                    SongPage.this.adView.show();
                }

                @Override
                public void onAdNeedDis() {

                }
            });
            bannerView.setLayoutParams(new MyLayout(UI.MATCH_PARENT, UI.MATCH_PARENT).center().get());
            adView.addView(bannerView);
        }
        addView(adView);

        if(myScrollView == null) {
            myScrollView = new MyNestedScrollView(context);
            // The scroll view sits below the ad slot with a 20dip gap and fills the rest of the
            // page.
            myScrollView.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT).topMargin(DisplayUtil.DIP_20).below(adView);
            // Items are added only when the scroll view is first created, so a repeat initPage
            // does not duplicate them.
            scrollViewAddItem(myScrollView.getContext());
        }
        addView(myScrollView);
    }

    private void scrollViewAddItem(Context context){
        PlaylistGrid collectList = new PlaylistGrid(context);
        collectList.makeLayout(UI.MATCH_PARENT , UI.MATCH_PARENT);
        collectList.setFocusable(false);
        myScrollView.addItem(collectList);
        MyLayoutView line = new MyLayoutView(context);
        line.setBackgroundColor(0x557F7E8D);
        // The divider is defaultLine() tall, with 10dip above and below and 20dip side insets, and
        // separates the playlists from the songs.
        line.makeLayout(UI.MATCH_PARENT , defaultLine()).topMargin(DisplayUtil.DIP_10).bottomMargin(DisplayUtil.DIP_10).leftMargin(DisplayUtil.DIP_20).rightMargin(DisplayUtil.DIP_20);
        myScrollView.addItem(line);
        songsList = new SongsList(context);
        songsList.makeLayout(UI.MATCH_PARENT , UI.MATCH_PARENT);
        myScrollView.addItem(songsList);
        MyLayoutView bottomSpacer = new MyLayoutView(context);
        // The last spacer is 100dip plus the navigation bar height when a bar is present, so the
        // end of the song list can scroll clear of the bar.
        bottomSpacer.makeLayout(UI.MATCH_PARENT , ((DisplayUtil.checkNavigationBar(context)?DisplayUtil.bottomH():0) + DisplayUtil.DIP_100 ));
        myScrollView.addItem(bottomSpacer);
    }


    @Override
    public void onShow() {
        super.onShow();
        // The null check covers onShow arriving before initPage has built the scroll view.
        if(myScrollView != null) myScrollView.onShow();;
    }

    @Override
    public void onHide() {
        super.onHide();
        if(myScrollView != null) myScrollView.onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
