/*
 * Shows one playlist from the user's liked playlists, chosen by the "index" extra of the launching
 * activity, with its cover, name, like toggle, song count, play-mode switch, play-all button, song
 * list and a bottom ad banner. initPage builds all widgets once, top to bottom, and each widget is
 * anchored below the previous one. Every click handler reads the shared playlist field and calls
 * LikeLogic or the PlayerManager singleton. onShow refreshes the list and play button and
 * registers a change listener under the class simple name. onHide removes that listener with the
 * same key, so the two calls must stay paired.
 */
package com.welreria.blringtonelib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyListView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.activity.SongSheetLikeDetailActivity;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.TopTitle;
import com.welreria.blringtonelib.view.common.adapter.SongItemView;
import com.welreria.blringtonelib.view.home.page.song.SongListPlayButton;

/**
 * 我喜欢的音乐列表
 */

public class SongSheetLikeDetailView extends MyView {
    long startClickTime = 0;
    /**
     * Set once in initPage from the liked-playlist list; the like toggle, play-all button and list
     * clicks all read it.
     */
    Playlist playlist;
    MyListView myListView;
    SongListPlayButton playAllButton;
    MyImageView iconView;
    public SongSheetLikeDetailView(Context context) {
        super(context);
    }

    @Override
    public void initPage(final Context context) {
        setBackgroundColor(0xFF0F0F0F);

        // The context must be the SongSheetLikeDetailActivity, or this cast fails. A missing
        // "index" extra falls back to the first liked playlist.
        int index = ((SongSheetLikeDetailActivity)context).getIntent().getIntExtra("index",0);
        playlist = LikeLogic.getLikePlaylist().get(index);
        TopTitle topTitle = new TopTitle(context, "ic_back.png", "ic_backd.png", null,null, AppResource.getString(R.string.song_sheetstr));
        topTitle.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT)
                .top()
                .topMargin(DisplayUtil.getStatusBarHeight(context));
        topTitle.getLeftBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)context).finish();
            }
        });
        addView(topTitle);

        // makeIconView assigns the iconView field as a side effect, so it must run before
        // loadToView uses iconView on the next line.
        MyView iconLayout = makeIconView(context);
        AppResource.loadToView(getContext(), playlist.cover, iconView);
        iconLayout.makeLayout(DisplayUtil.dip(260),DisplayUtil.dip(260))
                .centerH()
                .below(topTitle)
                .topMargin(DisplayUtil.DIP_10);
        addView(iconLayout);


        MyTextView nameView = new MyTextView(context);
        nameView.setText(playlist.name);
        nameView.setTextColor(0xFFFFFFFF);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtil.dip(18));
        nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        nameView.makeLayout()
                .centerH()
                .below(iconLayout)
                .leftMargin(DisplayUtil.DIP_20)
                .leftMargin(DisplayUtil.DIP_20)
                .topMargin(DisplayUtil.DIP_10);

        addView(nameView);

        MyLayoutView likeLayout = new MyLayoutView(context);

        MyImageView likeImg = new MyImageView(context);
        // The starting icon matches the like state at the moment the page is built.
        if(LikeLogic.isLike(playlist)){
            likeImg.setImageBitmap(AppResource.getBitmap("ui", "ic_like.png"));
        }else{
            likeImg.setImageBitmap(AppResource.getBitmap("ui", "ic_unlike.png"));
        }
        likeImg.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).left();
        likeLayout.addView(likeImg);
        likeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like state is read again on every click instead of being cached, so the icon
                // and LikeLogic stay in step. For example, a liked playlist is removed and shows
                // ic_unlike, and the next click adds it back.
                if (LikeLogic.isLike(playlist)) {
                    LikeLogic.removePlaylist(playlist);
                    likeImg.setImageBitmap(AppResource.getBitmap("ui", "ic_unlike.png"));
                }else {
                    LikeLogic.addPlaylist(playlist);
                    likeImg.setImageBitmap(AppResource.getBitmap("ui", "ic_like.png"));
                }
            }
        });

        MyTextView countView = new MyTextView(context);
        // The song count is put into the localized format string, so a playlist with 12 songs
        // fills the format's number slot with 12.
        countView.setText(String.format(AppResource.getString(R.string.song_songsstr), playlist.songs.size()));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(13));
        countView.setTextColor(0xFFFFFFFF);
        countView.makeLayout()
                .rightOf(likeImg)
                .leftMargin(DisplayUtil.DIP_5)
                .centerV();
        likeLayout.addView(countView);

        likeLayout.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT)
                .leftMargin(DisplayUtil.DIP_20)
                .below(nameView)
                .topMargin(DisplayUtil.DIP_5);
        addView(likeLayout);

        MyLayoutView modeLayout = new MyLayoutView(context);
        final MyImageView modeImg = new MyImageView(context);
        modeImg.setImageBitmap(AppResource.getBitmap(PlayerManager.getInstance().getPlayMode().icon));
        modeImg.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).right();
        modeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeMode advances the player's mode first, and the mode is read back
                // afterwards, so the icon always shows the mode now in effect.
                PlayerManager.getInstance().changeMode();

                modeImg.setImageBitmap(AppResource.getBitmap(PlayerManager.getInstance().getPlayMode().icon));
            }
        });
        modeLayout.addView(modeImg);

        playAllButton = new SongListPlayButton(context);
        playAllButton.makeLayout().left().centerV();
        playAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Play-all starts playback of the whole playlist from index 0.
                PlayerManager.getInstance().onItemClick(context, playlist, playlist.songs, 0);
            }
        });
        modeLayout.addView(playAllButton);

        modeLayout.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT)
                .leftMargin(DisplayUtil.DIP_20)
                .below(likeLayout)
                .topMargin(DisplayUtil.DIP_5);
        addView(modeLayout);

        // The banner container stays hidden until the ad reports onAdShow and calls show().
        final MyLayoutView adView = new MyLayoutView(context);
        adView.setBackgroundColor(0xFFFFFFFF);
        adView.gone();
        adView.makeLayout(UI.MATCH_PARENT,DisplayUtil.DIP_90).bottom();
        View adMobView = AdmobAd.getAdmobBanner(context, AdmobAd.BANNER_SMART_SIZE, new AdmobAd.AdClick() {
            @Override
            public void onAdShow() {
                adView.show();
            }

            @Override
            public void onAdNeedDis() {

            }
        });
        // The banner fills its container and is centred inside the 90dp strip.
        adMobView.setLayoutParams(new MyLayout(UI.MATCH_PARENT, UI.MATCH_PARENT).center().get());
        adView.addView(adMobView);
        addView(adView);

        myListView = new MyListView(context);
        myListView.setItemViewClass(SongItemView.class);
        myListView.setDivider(null);
        // The list's height is bounded by its anchors: it sits below the mode row and above the ad
        // strip, with 5dp margins on both sides.
        myListView.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT)
                .topMargin(DisplayUtil.DIP_5)
                .bottomMargin(DisplayUtil.DIP_5)
                .above(adView)
                .below(modeLayout);
        addView(myListView);

        // The tapped row's position is passed as the start index into the same playlist.songs list
        // the adapter holds, so row n plays song n.
        myListView.setOnItemClickListener((parent, itemView, position, id) ->
                PlayerManager.getInstance().onItemClick(context, playlist, playlist.songs, position));

        makeData();
    }
    /**
     * Clears the adapter and then refills it from playlist.songs, so calling it again replaces the
     * list rather than appending to it.
     */
    private void makeData() {
        myListView.getAdapter().removeAll();
        myListView.getAdapter().setAll(playlist.songs);
    }

    @Override
    public void onShow() {
        refreshAll();
        // The listener is keyed by the class simple name, and onHide removes it with the same key.
        ViewChangeManager.getInstance().addViewChangeListener(getClass().getSimpleName(), ()-> {
                refreshAll();
        });
    }
    private void refreshAll() {
        // Both widgets are created in initPage, so these null checks cover any call made before
        // the page is built.
        if (myListView != null) {
            myListView.refresh();
        }
        if (playAllButton != null) {
            playAllButton.refresh();
        }
    }

    @Override
    public void onHide() {
        ViewChangeManager.getInstance().removeViewChangeListener(getClass().getSimpleName());
    }
    /**
     * Builds a light-gray frame with 20dp rounded corners and stores its inner image in the
     * iconView field. CENTER scaling shows the cover at its own size without stretching it.
     */
    private MyView makeIconView(Context context) {
        MyLayoutView layoutView = new MyLayoutView(context);
        layoutView.setBackgroundColor(Color.LTGRAY);
        layoutView.setRoundAngle(new float[]{DisplayUtil.DIP_20,DisplayUtil.DIP_20,DisplayUtil.DIP_20,DisplayUtil.DIP_20});

        iconView = new MyImageView(context);
        iconView.makeLayout(UI.FILL_PARENT,UI.FILL_PARENT);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        layoutView.addView(iconView);

        return layoutView;
    }
}
