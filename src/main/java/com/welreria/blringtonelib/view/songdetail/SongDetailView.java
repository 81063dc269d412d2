/*
 * Assembles the single-song detail screen: a cover background filling the page, a top bar with
 * back and search, and, stacked upward from the bottom, the operation bar, the play controls, the
 * progress view, the lyrics, the author and the title. The progress view's once-a-second callback
 * refreshes the lyrics, background and titles, so they follow the player as songs change. onShow
 * closes the activity when no song is loaded; otherwise it refreshes and registers a
 * ViewChangeManager listener that onHide removes. A song change triggers an interstitial ad,
 * postponed through needAd while the page is hidden.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.NotificationLogic;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.view.common.TopBar;

/**
 * @Description: 单曲详情页面
 */
public class SongDetailView extends MyView {


    MyTextView authorView, songName;
    OperationBar operationBar;
    SongCoverBackground background;
    PlayBar playBar;

    /**
     * Set false in onShow and true in onHide; loadAd reads it to decide whether to postpone.
     */
    boolean isHide = false;

    public SongDetailView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        this.setBackgroundColor(0xFF0F0F0F);

        TopBar topBar = new TopBar(context);
        topBar.setLeftIcon(AppResource
                .getBitmap("ui", "ic_back.png"));
        // Back closes the hosting activity.
        topBar.setLeftEvent(v -> {
            getActivity().finish();
        });

        topBar.setRightIcon(AppResource
                .getBitmap("ui", "ic_search.png"));
        topBar.setRightEvent(v -> {
            Router.openSearch(context);
        });

        topBar.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT).top();

        background = new SongCoverBackground(context);
        background.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT);


        // 20dp, plus the navigation bar's height when one is present, so the operation bar sits
        // above it.
        int margin = DisplayUtil.DIP_20;
        if (DisplayUtil.checkNavigationBar(context)) {

            margin = margin + DisplayUtil.bottomH();

        }

        operationBar = new OperationBar(context);
        operationBar.makeLayout(UI.MATCH_PARENT, DisplayUtil.DIP_50)
                .bottom().bottomMargin(margin);

        //播放条
        playBar = new PlayBar(context);
        playBar.makeLayout(DisplayUtil.dip(220), DisplayUtil.DIP_70).centerH().above(operationBar);


        PlayProgressView playProgressView = new PlayProgressView(context);
        playProgressView.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.DIP_30)
                .above(playBar).leftMargin(DisplayUtil.DIP_20).rightMargin(DisplayUtil.DIP_20);

        LyricView lyricView = new LyricView(context);
        // This fires about once a second from the progress bar's paint loop, so lyrics, background
        // and titles are re-checked at that rate.
        playProgressView.setOnValueChangeListener(new PlayProgressView.ValueChangeListener() {
            @Override
            public void onChange(float value) {
                lyricView.refresh();
                background.refresh();
                refreshAll();
            }
        });


        lyricView.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.dip(150))
                .above(playProgressView).leftMargin(DisplayUtil.DIP_20).rightMargin(DisplayUtil.DIP_20).bottomMargin(DisplayUtil.DIP_5);

        authorView = new MyTextView(context);
        authorView.setGravity(Gravity.CENTER);
        authorView.setTextColor(Color.WHITE);
        authorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(17));
        authorView.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT)
                .above(lyricView).leftMargin(DisplayUtil.DIP_20).rightMargin(DisplayUtil.DIP_20).centerH();

        songName = new MyTextView(context);
        songName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        songName.setTextColor(Color.WHITE);
        songName.setGravity(Gravity.CENTER);
        songName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(22));
        songName.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT)
                .above(authorView).leftMargin(DisplayUtil.DIP_20).rightMargin(DisplayUtil.DIP_20).bottomMargin(DisplayUtil.DIP_5).centerH();

        // Views are drawn in the order they are added, so the background goes first and lies
        // beneath everything else.
        this.addView(background);
        this.addView(topBar);
        this.addView(operationBar);
        this.addView(playBar);
        this.addView(playProgressView);
        this.addView(authorView);
        this.addView(songName);
        this.addView(lyricView);
    }

    @Override
    public void onShow() {
        super.onShow();
        isHide = false;
        // With no loaded song the page closes and returns before any listener is registered.
        if (PlayerManager.getInstance().currentLoadingSong == null) {
            getActivity().finish();
            return;
        }
        // Catches up on an ad that was postponed while the page was hidden.
        if (needAd) {
            loadAd();
        }
        refreshAll();
        ViewChangeManager.getInstance().addViewChangeListener(getClass()
                .getSimpleName(), () -> refreshAll());
    }

    private void refreshAll() {
        // Runs 100ms later on the UI thread through authorView's queue.
        authorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Song song = PlayerManager.getInstance().currentLoadingSong;
                if (song == null) {
                    song = new Song();
                }

                // The title text serves as the record of the song shown: the labels are updated
                // and an ad is requested only when the name differs, so repeated refreshes for the
                // same song do nothing.
                if (!song.name.equals(songName.getText().toString())) {
                    loadAd();
                    authorView.setText(song.author);
                    songName.setText(song.name);
                }
            }
        }, 100);

    }

    @Override
    public void onHide() {
        super.onHide();
        isHide = true;
        ViewChangeManager.getInstance().
                removeViewChangeListener(getClass().getSimpleName());
    }

    /**
     * Set when loadAd is called while hidden, and read by the next onShow.
     */
    boolean needAd = false;

    private void loadAd() {
        MyLogUtils.debug(needAd + "=needAd=isHide=" + isHide);
        if (isHide) {
            needAd = true;
            return;
        }
        try
        {
            // Cleared before the request so that a later onShow does not repeat it.
            needAd = false;
            AdmobAd.loadInterstitialAd(getActivity(), new AdmobAd.AdClick()
            {
                @Override
                public void onAdShow()
                {

                }

                @Override
                public void onAdNeedDis()
                {
                    // When the ad reports onAdNeedDis, a notification is shown through the app's
                    // activity.
                    NotificationLogic.show(MainApp.getActivity());

                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
