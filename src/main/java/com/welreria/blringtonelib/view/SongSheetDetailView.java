/*
 * Playlist detail screen: it picks a playlist from the app config by the "index" intent extra. It
 * then shows the cover, name, like toggle, song count, play-mode toggle, play-all button, a bottom
 * banner ad and the song list. Taps on the list or on play-all hand the playlist and a start
 * position to PlayerManager. While the page is shown it listens through ViewChangeManager and
 * refreshes the list and the play-all button on each change; onHide removes that listener.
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
import com.welreria.blringtonelib.activity.SongSheetDetailActivity;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.TopTitle;
import com.welreria.blringtonelib.view.common.adapter.SongItemView;
import com.welreria.blringtonelib.view.home.page.song.SongListPlayButton;

public class SongSheetDetailView extends MyView {
    MyImageView iconView;
    Playlist playlist;
    MyListView myListView;
    SongListPlayButton playAllButton;
    public SongSheetDetailView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackgroundColor(0xFF0F0F0F);
        // Without configured playlists the activity finishes and no views are built, which leaves
        // myListView and playAllButton null. refreshAll checks both for that reason.
        if (AppConf.getInstance().getConfData().playlists == null) {
            ((Activity)context).finish();
            return;
        }
        // The hosting context must be a SongSheetDetailActivity. A missing index extra selects
        // playlist 0.
        playlist = AppConf.getInstance().getConfData().playlists.get(((SongSheetDetailActivity) context)
                .getIntent().getIntExtra("index", 0));
        TopTitle topTitle = new TopTitle(context,
                "ic_back.png",
                "ic_backd.png",
                null, null, AppResource.getString(R.string.song_sheetstr));
        topTitle.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT)
                .top().topMargin(DisplayUtil.getStatusBarHeight(context));

        topTitle.getLeftBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });

        addView(topTitle);

        // makeIconView assigns iconView, so it must run before the cover is loaded into it on the
        // next line.
        MyView iconContainer = makeIconView(context);
        AppResource.loadToView(getContext(), playlist.cover, iconView);
        iconContainer.makeLayout(DisplayUtil.dip(260), DisplayUtil.dip(260)).centerH().below(topTitle).topMargin(DisplayUtil.DIP_10);
        addView(iconContainer);

        MyTextView titletext = new MyTextView(context);
        titletext.setText(playlist.name);
        titletext.setTextColor(Color.WHITE);
        titletext.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(18));
        titletext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titletext.makeLayout().centerH().below(iconContainer).leftMargin(DisplayUtil.DIP_20)
                .leftMargin(DisplayUtil.DIP_20).topMargin(DisplayUtil.DIP_10);
        addView(titletext);

        MyLayoutView myLayoutView = new MyLayoutView(context);
        MyImageView iconImg = new MyImageView(context);
        // The heart shows LikeLogic's state at build time. Each tap rechecks the current state,
        // flips it in LikeLogic and swaps the image to match.
        if (LikeLogic.isLike(playlist)) {
            iconImg.setImageBitmap(AppResource.getBitmap("ui", "ic_like.png"));
        } else {
            iconImg.setImageBitmap(AppResource.getBitmap("ui", "ic_unlike.png"));
        }
        iconImg.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).left();
        myLayoutView.addView(iconImg);

        iconImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LikeLogic.isLike(playlist)) {
                    LikeLogic.removePlaylist(playlist);
                    iconImg.setImageBitmap(AppResource.getBitmap("ui", "ic_unlike.png"));
                } else {
                    LikeLogic.addPlaylist(playlist);
                    iconImg.setImageBitmap(AppResource.getBitmap("ui", "ic_like.png"));
                }

            }
        });

        MyTextView iconText = new MyTextView(context);
        // The song count fills the format placeholder of the song_songsstr resource.
        iconText.setText(String.format(AppResource.getString(R.string.song_songsstr), playlist.songs.size()));
        iconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(13));
        iconText.setTextColor(Color.WHITE);
        iconText.makeLayout().rightOf(iconImg).leftMargin(DisplayUtil.DIP_5).centerV();
        myLayoutView.addView(iconText);

        myLayoutView.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT).leftMargin(DisplayUtil.DIP_20).below(titletext).topMargin(DisplayUtil.DIP_5);
        addView(myLayoutView);


        MyLayoutView modeLayout = new MyLayoutView(context);
        MyImageView modeImg = new MyImageView(context);

        modeImg.setImageBitmap(AppResource.getBitmap(PlayerManager.getInstance().getPlayMode().icon));
        modeImg.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).right();
        modeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After changeMode the icon is read again from the player's new mode rather than
                // tracked here.
                PlayerManager.getInstance().changeMode();
                modeImg.setImageBitmap(AppResource.getBitmap(PlayerManager.getInstance().getPlayMode().icon));
            }
        });
        modeLayout.addView(modeImg);

        //全部播放
        playAllButton = new SongListPlayButton(context);
        playAllButton.makeLayout().left().centerV();
        playAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play all starts the player at position 0 of the full song list.
                PlayerManager.getInstance().onItemClick(context,
                        playlist,
                        playlist.songs, 0);
            }
        });

        modeLayout.addView(playAllButton);

        modeLayout.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT)
                .leftMargin(DisplayUtil.DIP_20)
                .below(myLayoutView).topMargin(DisplayUtil.DIP_5);
        addView(modeLayout);

        MyLayoutView adContainer = new MyLayoutView(context);
        adContainer.setBackgroundColor(0xFFFFFFFF);

        // The ad area starts gone and is shown only from onAdShow, so its white 90dp strip stays
        // hidden until an ad is displayed.
        adContainer.gone();
        adContainer.makeLayout(UI.MATCH_PARENT,
                DisplayUtil.DIP_90).bottom();
        View adView = AdmobAd.getAdmobBanner(context, AdmobAd.BANNER_SMART_SIZE, new AdmobAd.AdClick() {
            @Override
            public void onAdShow() {
                adContainer.show();
            }

            @Override
            public void onAdNeedDis() {

            }
        });
        adView.setLayoutParams(new MyLayout(UI.MATCH_PARENT, UI.MATCH_PARENT)
        .center().get());
        adContainer.addView(adView);
        addView(adContainer);

        myListView = new MyListView(context);
        myListView.setItemViewClass(SongItemView.class);
        myListView.setDivider(null);
        myListView.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT)
                .topMargin(DisplayUtil.DIP_5)
                .bottomMargin(DisplayUtil.DIP_5)
                .above(adContainer).below(modeLayout);
        addView(myListView);
        myListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The adapter holds playlist.songs in order, so the clicked position is also the
            // song's index: tapping the third row passes 2.
            PlayerManager.getInstance().onItemClick(context, playlist, playlist.songs, position);
        });
        makeData();
    }

    private void makeData() {
        // Existing rows are removed before the playlist's songs are set, so the adapter ends up
        // holding exactly playlist.songs.
        myListView.getAdapter().removeAll();
        myListView.getAdapter().setAll(playlist.songs);
    }




    @Override
    public void onShow() {
        refreshAll();
        // The listener is keyed by this class's simple name, which is the same key onHide removes.
        // Each change triggers refreshAll.
        ViewChangeManager.getInstance().addViewChangeListener(getClass().getSimpleName(), () -> {
            refreshAll();
        });
    }

    private void refreshAll() {
        if (null != myListView) myListView.refresh();
        if (null != playAllButton) playAllButton.refresh();
    }

    @Override
    public void onHide() {
        ViewChangeManager.getInstance().removeViewChangeListener(getClass().getSimpleName());
    }

    /**
     * Builds the light-grey cover frame with four 20dp corner radii and stores the inner image
     * view in iconView. ScaleType.CENTER draws the cover at its own size, centred and without
     * scaling.
     */
    private MyView makeIconView(Context context) {
        MyLayoutView container = new MyLayoutView(context);
        container.setBackgroundColor(Color.LTGRAY);
        container.setRoundAngle(new float[]{DisplayUtil.DIP_20,
                DisplayUtil.DIP_20,
                DisplayUtil.DIP_20 ,
                DisplayUtil.DIP_20});
        iconView = new MyImageView(context);
        iconView.makeLayout(UI.FILL_PARENT, UI.FILL_PARENT);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        container.addView(iconView);
        return container;
    }
}
