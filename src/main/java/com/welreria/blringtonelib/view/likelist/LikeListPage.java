/*
 * A favorites screen with a back title bar and two tabs, songs and playlists, that share one grid
 * slot inside layoutView. Selecting a tab removes the current grid and builds a new one with a
 * different item view, column count and click action. The new grid is then added and filled
 * through upData, which keeps a copy of the data in shownList. Song clicks read shownList, so
 * positions match what the grid displays. onShow reloads whichever tab isShowSong marks, and a
 * view-change listener, registered in onShow and removed in onHide, only redraws the grid.
 */
package com.welreria.blringtonelib.view.likelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyGridView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.TopTitle;
import com.welreria.blringtonelib.view.common.adapter.PlaylistItemView;
import com.welreria.blringtonelib.view.common.adapter.SongItemLikeView;
import com.welreria.blringtonelib.view.common.myx.MyTablelayout;

import java.util.ArrayList;
import java.util.List;

public class LikeListPage extends MyView {
    /**
     * The one grid currently inside layoutView; the tab listener replaces it on each selection.
     */
    MyGridView         songGridView;
    MyTablelayout      myTablelayout;
    MyLayoutView       layoutView;
    /**
     * Which tab is active; onShow uses it to choose the data to reload.
     */
    boolean isShowSong = true;
    /** A copy of the list given to the last upData: what the grid shows. */
    List shownList;

    public LikeListPage(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackgroundColor(0xFF0F0F13);
        setPadding(DisplayUtil.DIP_20, 0, DisplayUtil.DIP_20, 0);

        // The back button finishes the hosting Activity, so context must be an Activity.
        TopTitle topTitle = new TopTitle(context, "ic_back.png", "ic_backd.png", null, null, AppResource.getString(R.string.myfav_str), false);
        topTitle.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT).top().topMargin(DisplayUtil.getStatusBarHeight(context));
        topTitle.getLeftBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        addView(topTitle);

        myTablelayout = new MyTablelayout(context, R.style.MyBgTablayoutstyle);
        myTablelayout.addTab(myTablelayout.newTab().setText(AppResource.getString(R.string.song_songstr)));
        myTablelayout.addTab(myTablelayout.newTab().setText(AppResource.getString(R.string.song_sheetstr)));
        myTablelayout.makeLayout(DisplayUtil.dip(180), DisplayUtil.DIP_50).below(topTitle).centerH();
        myTablelayout.setBackgroundColor(Color.TRANSPARENT);
        myTablelayout.setSelectedTabIndicatorColor(0xFF03DAC5);
        myTablelayout.setSelectedTabIndicatorHeight(8);
        myTablelayout.setTabTextColors(0xFF03DAC5, 0xFF03DAC5);

        myTablelayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is identified by its text; any tab whose text is not the songs string is
                // treated as the playlist tab.
                if (tab.getText().equals(AppResource.getString(R.string.song_songstr))) {
                    isShowSong = true;
                    // This must run before songGridView is reassigned, because removeGrid removes
                    // whatever the field points at.
                    removeGrid();
                    songGridView = new MyGridView(myTablelayout.getContext());
                    songGridView.setNumColumns(1);
                    songGridView.setItemViewClass(SongItemLikeView.class);
                    songGridView.setOnItemClickListener((parent, view, position, id) -> {
                        // The grid's own list, so the position matches what the hearts left on screen.
                        PlayerManager.getInstance().onItemClick(context, null, shownList, position);
                    });
                    addGrid();
                    // Loads fresh data into the new grid, because a newly built grid starts with
                    // an empty adapter.
                    upData(LikeLogic.getLikeList());
                } else {
                    isShowSong = false;
                    removeGrid();
                    songGridView = new MyGridView(myTablelayout.getContext());
                    songGridView.setItemViewClass(PlaylistItemView.class);
                    songGridView.setNumColumns(3);
                    songGridView.setOnItemClickListener((parent, view, position, id) -> {
                        // The position is the grid index, whose order comes from getLikePlaylist
                        // at the last upData.
                        Router.openSongSheetLike(LikeListPage.this.getContext(),position);
                    });
                    addGrid();
                    upData(LikeLogic.getLikePlaylist());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        addView(myTablelayout);

        // The initial grid matches the songs tab, which is selected by default (isShowSong starts
        // true).
        songGridView = new MyGridView(context);
        songGridView.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT);
        songGridView.setNumColumns(1);
        songGridView.setItemViewClass(SongItemLikeView.class);
        songGridView.setOnItemClickListener((parent, view, position, id) -> {
            PlayerManager.getInstance().onItemClick(context, null, shownList, position);
        });
        layoutView = new MyLayoutView(context);
        layoutView.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT)
                .topMargin(DisplayUtil.DIP_20)
                .below(myTablelayout);

        addGrid();

        addView(layoutView);
    }

    private void removeGrid() {
        layoutView.removeView(songGridView);
    }

    private void addGrid() {
        // The layout is set here on every add, because grids built in the tab listener have none.
        songGridView.makeLayout(UI.MATCH_PARENT, UI.MATCH_PARENT);
        layoutView.addView(songGridView);
    }

    @Override
    public void onShow() {
        // Reads LikeLogic again on each show, so changes made on other screens appear.
        if (isShowSong) {
            upData(LikeLogic.getLikeList());

        } else {
            upData(LikeLogic.getLikePlaylist());
        }
        ViewChangeManager.getInstance().addViewChangeListener(getClass().getSimpleName(), () -> {

            // Redraws without reloading, so shownList and the click positions stay as they were.
            songGridView.refresh();
        });
    }

    private void upData(List likeList) {
        // A copy, so later changes to LikeLogic's list cannot shift positions until the next
        // upData; for example, removing one of five liked songs elsewhere leaves five rows and
        // five indexes until a reload.
        shownList = new ArrayList(likeList);
        songGridView.getAdapter().removeAll();
        songGridView.getAdapter().setAll(shownList);
        songGridView.refresh();
    }

    @Override
    public void onHide() {
        super.onHide();
        ViewChangeManager.getInstance().removeViewChangeListener(getClass().getSimpleName());
    }
}
