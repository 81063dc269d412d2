/*
 * Builds a full-screen page that lists every song in AppConf's configuration data. It has a top
 * bar whose back icon finishes the activity, an ad strip at the bottom that starts hidden, and a
 * list between the two. initPage builds the views, then makeData fills the list from the same
 * songs list that the item-click handler passes to PlayerManager, so a tapped row's position is
 * also its index in that list.
 */
package com.welreria.blringtonelib.view.songall;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.TopBar;
import com.welreria.blringtonelib.view.common.adapter.SongItemView;
import com.welreria.blringtonelib.view.common.myx.MyExpandListView;
import com.welreria.blringtonelib.view.common.myx.MyLoaderView;

public class SongAllView extends MyLoaderView {

    MyExpandListView songListView;

    public SongAllView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackgroundColor(0xff0f0f0f);
        TopBar topBar = new TopBar(context);
        topBar.setTitle(AppResource.getString(R.string.song_songstr));
        topBar.setLeftIcon(AppResource.getBitmap("ui","ic_back.png"));
        topBar.setLeftEvent(new TopBar.ImageIconEvent() {
            @Override
            public void click(View v) {
                getActivity().finish();
            }
        });
        topBar.makeLayout(UI.MATCH_PARENT,UI.WRAP_CONTENT).top();

        // adview
        MyLayoutView adView = new MyLayoutView(context);
        adView.setBackgroundColor(Color.WHITE);
        // The strip stays gone until the banner's onAdShow callback fires; onAdNeedDis is empty,
        // so a banner that never shows leaves the strip hidden.
        adView.gone();
        adView.makeLayout(UI.MATCH_PARENT,DisplayUtil.DIP_90).bottom();
        View adBannerView = AdmobAd.getAdmobBanner(context, AdmobAd.BANNER_SMART_SIZE, new AdmobAd.AdClick() {
            @Override
            public void onAdShow() {
                 adView.show();
            }

            @Override
            public void onAdNeedDis() {

            }
        });
        // The banner fills the strip and is centered in it, so the strip's 90dp height sets the
        // banner area.
        adBannerView.setLayoutParams(new MyLayout(UI.MATCH_PARENT,UI.MATCH_PARENT).center().get());
        adView.addView(adBannerView);

        addView(adView);

        songListView = new MyExpandListView(context);
        songListView.setItemViewClass(SongItemView.class);
        songListView.setDivider(null);
        // Null is passed as the playlist, and the position indexes the same songs list that
        // makeData loads into the adapter.
        songListView.setOnItemClickListener((parent, view, position, id) ->
                PlayerManager.getInstance().onItemClick(context, null, AppConf.getInstance().getConfData().songs, position));
        // The list is anchored below the top bar and above the ad strip, so it fills whatever
        // space the two leave.
        songListView.makeLayout(UIConf.MATCH_PARENT,UIConf.WRAP_CONTENT).below(topBar).above(adView);

        addView(topBar);
        addView(songListView);

        // makeData must run after songListView is created, because it fills that list's adapter.
        makeData();
    }

    /**
     * Clears the adapter before setting the songs, so a second call replaces the rows instead of
     * appending; refresh then redraws the list.
     */
    private void makeData() {
        songListView.getAdapter().removeAll();
        songListView.getAdapter().setAll(AppConf.getInstance().getConfData().songs);
        songListView.refresh();
    }

}
