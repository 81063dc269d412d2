/*
 * Presents search matches in two sections: a three-column grid of playlists above a list of songs,
 * with tabs that show both sections or only one. showView takes a query, scans the configured
 * playlists and songs for entries whose name or author contains it, and loads the hits into the
 * two adapters and into the playlists and songs fields. The click handlers index those fields, so
 * the fields must stay in step with the adapters. While the view is shown, it also listens for
 * view-change events and refreshes both sections.
 */
package com.welreria.blringtonelib.view.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.tabs.TabLayout;
import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyLinearLayout;
import com.lormevo.android.easyui.widget.MyListView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.adapter.PlaylistItemView;
import com.welreria.blringtonelib.view.common.adapter.SongItemView;
import com.welreria.blringtonelib.view.common.myx.MyExpandGridView;
import com.welreria.blringtonelib.view.common.myx.MyTablelayout;

import java.util.ArrayList;
import java.util.List;

public class ResultView extends MyView {
    public ResultView(Context context) {
        super(context);
    }

    MyExpandGridView songGridView;
    MyListView myListView;
    List<Playlist> playlists=new ArrayList<>();
    List<Song> songs=new ArrayList<>();
    @Override
    public void initPage(Context context) {
        setPadding(DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20);
        //分割线
        MyLayoutView myLayoutView = new MyLayoutView(context);
        myLayoutView.setBackgroundColor(0xff03dac5);
        // This line is drawn 38dip from the top, just under the 40dip tab row, and serves as the
        // row's bottom rule.
        myLayoutView.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.dip(2)).top().topMargin(DisplayUtil.dip(38));
        addView(myLayoutView);
        //tabble
        MyTablelayout myTablelayout = new MyTablelayout(context);
        myTablelayout.addTab(myTablelayout.newTab().setText(R.string.str_all));
        myTablelayout.addTab(myTablelayout.newTab().setText(AppResource.getString(R.string.song_sheetstr)));
        myTablelayout.addTab(myTablelayout.newTab().setText(AppResource.getString(R.string.song_songstr)));
        myTablelayout.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.DIP_40);
        //设置背景色
        myTablelayout.setBackgroundColor(Color.TRANSPARENT);
        //设置滑动Indicator颜色
        myTablelayout.setSelectedTabIndicatorColor(Color.parseColor("#03dac5"));
        //设置滑动Indicator高度
        myTablelayout.setSelectedTabIndicatorHeight(8);
        //设置字体未选中颜色和选中颜色  第一个是未选中颜色  第二个是选中颜色
        myTablelayout.setTabTextColors(Color.parseColor("#03dac5"), Color.parseColor("#03dac5"));
        addView(myTablelayout);
        myTablelayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their text. The first tab, whose text comes from str_all,
                // matches neither branch and falls to the else, which shows both sections.
                if (tab.getText().equals(AppResource.getString(R.string.song_songstr))) {
                    songGridView.gone();
                    myListView.show();
                } else if (tab.getText().equals(AppResource.getString(R.string.song_sheetstr))) {
                    myListView.gone();
                    songGridView.show();
                } else {
                    songGridView.show();
                    myListView.show();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // In this vertical stack both children use WRAP_CONTENT, so the songs list starts right
        // after the last playlist row.
        MyLinearLayout linearLayout = new MyLinearLayout(context);
        linearLayout.setOrientation(MyLinearLayout.VERTICAL);
        //歌单
        songGridView = new MyExpandGridView(context);
        // Playlist cells use the same item view as the full playlist grid.
        songGridView.setItemViewClass(PlaylistItemView.class);
        songGridView.setNumColumns(3);
        songGridView.setOnItemClickListener((parent, view, position, id) -> {
            // The position refers to the filtered playlists field. The item is looked up there and
            // mapped back to its index in the full configured list, which is the index
            // Router.openSongSheet receives. For example, if only the configured playlist at index
            // 4 matched, position 0 yields 4.
            Router.openSongSheet(getContext(), AppConf.getInstance().getConfData().playlists.indexOf(playlists.get(position)));
        });
        songGridView.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT);
//歌曲
        myListView = new MyListView(context);
        myListView.setItemViewClass(SongItemView.class);
        myListView.setDivider(null);
        myListView.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The player gets the filtered songs list and the tapped index within it. The
                // index i points into songs because the adapter was filled from that same list.
                PlayerManager.getInstance().onItemClick(context, null, songs, i);
            }
        });
        linearLayout.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT).below(myTablelayout).topMargin(DisplayUtil.DIP_10);
        linearLayout.addView(songGridView);
        linearLayout.addView(myListView);
        addView(linearLayout);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The key matches the one onHide removes, which pairs each registration with its removal.
        ViewChangeManager.getInstance().addViewChangeListener(this.getClass().getSimpleName(), () -> {
            if (myListView != null) {
                // The refresh is posted to the list's message queue, so it runs on the UI thread
                // after the current work, even when the event arrives from elsewhere.
                myListView.post(new Runnable() {
                    @Override
                    public void run() {
                        songGridView.refresh();
                        myListView.refresh();
                    }
                });
            }
        });
    }

    @Override
    public void onHide() {
        super.onHide();
        ViewChangeManager.getInstance().removeViewChangeListener(this.getClass().getSimpleName());

    }

    public void showView(String query) {
        // Both sections are rebuilt from scratch. Each adapter and its backing field are cleared
        // together, so an unmatched query leaves the section empty rather than showing old hits.
        songGridView.getAdapter().removeAll();
        playlists.clear();
        // The combined string is checked first as a quick filter. The individual playlists are
        // scanned only if the query occurs somewhere in it.
        if (AppConf.getInstance().getConfData().playlistsStr.contains(query)) {
            List<Playlist> allPlaylists = AppConf.getInstance().getConfData().playlists;
            for ( int i=0;i<allPlaylists.size();i++) {
                // Matching uses String.contains, so it is substring-based and case-sensitive. The
                // query "Lo" matches a playlist named "Lofi Night", while "lo" does not. A match
                // on the author alone also counts.
                if (allPlaylists.get(i).name.contains(query) || allPlaylists.get(i).author.contains(query)) {
                    playlists.add(allPlaylists.get(i));
                }
            }
        }
        songGridView.getAdapter().setAll(playlists);
        songGridView.refresh();
        myListView.getAdapter().removeAll();
        songs.clear();
        if (AppConf.getInstance().getConfData().songsStr.contains(query)) {
            List<Song> allSongs = AppConf.getInstance().getConfData().songsAll;
            for (int i=0;i<allSongs.size();i++) {
                if (allSongs.get(i).name.contains(query)||allSongs.get(i).author.contains(query)) {
                    songs.add(allSongs.get(i));
                }
            }
        }
        myListView.getAdapter().setAll(songs);
        myListView.refresh();
        // The method ends by making this view visible, whatever the number of hits.
        show();
    }
}
