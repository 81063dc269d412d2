/*
 * Shows every playlist from the app configuration as a three-column grid under a title bar with a
 * back button, and puts an ad banner strip at the bottom. initPage builds the views and then calls
 * makeData, which fills the grid once from AppConf. Tapping a cell passes its position to
 * Router.openSongSheet, so the grid's order must match the configured playlist order.
 */
package com.welreria.blringtonelib.view.playlistall;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyGridView;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.view.common.TopBar;
import com.welreria.blringtonelib.view.common.adapter.PlaylistItemView;
import com.welreria.blringtonelib.view.common.myx.MyLoaderView;

import java.util.List;

public class PlaylistAllView extends MyLoaderView {

    public PlaylistAllView(Context context) {
        super(context);
    }

    MyGridView playlistGridView;

    @Override
    public void initPage(Context context) {
        setBackgroundColor(Color.parseColor("#0F0F0F"));

        TopBar topBar = new TopBar(context);
        topBar.setTitle(AppResource.getString(R.string.song_sheetstr));
        topBar.setLeftIcon(AppResource.getBitmap("ui", "ic_back.png"));
        topBar.setLeftEvent(v -> getActivity().finish());
        topBar.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT).top();
        // The banner container starts gone, so it takes no space. The ad's onAdShow callback
        // reveals it, and only then does the 90dip strip at the bottom push the grid up.
        MyLayoutView myAdRoot = new MyLayoutView(context);
        myAdRoot.setBackgroundColor(Color.WHITE);
        myAdRoot.gone();
        View admobBanner = AdmobAd.getAdmobBanner(context, AdmobAd.BANNER_SMART_SIZE, new AdmobAd.AdClick() {
            @Override
            public void onAdShow() {

                myAdRoot.show();
            }

            @Override
            public void onAdNeedDis() {
            }
        });
        admobBanner.setLayoutParams(new MyLayout(UI.MATCH_PARENT, UI.MATCH_PARENT).center().get());
        myAdRoot.addView(admobBanner);
        myAdRoot.makeLayout(UI.MATCH_PARENT, DisplayUtil.DIP_90).bottom();
        addView(myAdRoot);
        playlistGridView = new MyGridView(context);
        playlistGridView.setItemViewClass(PlaylistItemView.class);
        playlistGridView.setNumColumns(3);
        // The position is used directly as the playlist index. This works because makeData loads
        // the whole configured list, unfiltered and in its original order.
        playlistGridView.setOnItemClickListener((parent, view, position, id) -> {
            Router.openSongSheet(getContext(), position);
        });
        // The grid fills the space between the top bar and the ad strip. While the ad strip is
        // gone, the grid reaches down to its bottom margin.
        playlistGridView.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT).below(topBar).above(myAdRoot).bottomMargin(DisplayUtil.DIP_10).leftMargin(DisplayUtil.DIP_10).rightMargin(DisplayUtil.DIP_10);
        addView(topBar);
        addView(playlistGridView);
        makeData();
    }

    private void makeData() {
        // Clearing first means a repeated call replaces the cells rather than appending to them.
        // When the config data or its playlists list is null, the grid is still refreshed, so it
        // shows empty instead of keeping stale cells.
        playlistGridView.getAdapter().removeAll();
        if (AppConf.getInstance().getConfData() != null &&AppConf.getInstance().getConfData().playlists != null) {
            List<Playlist> playlists = AppConf.getInstance().getConfData().playlists;
            playlistGridView.getAdapter().setAll(playlists);
        }
        playlistGridView.refresh();
    }
}
