/*
 * Shows the home playlist section: a title bar with a count and a link to all playlists, above a
 * three-column grid of playlist cards. initPage builds the title bar before calling makeData,
 * because makeData writes into nameView. makeData then fills the grid from AppConf's home
 * playlists. If the configuration has not loaded, makeData leaves the grid untouched, and onShow
 * retries whenever the grid is still empty. Tapping a card opens that playlist by its grid
 * position, and tapping the bar opens the full list.
 */
package com.welreria.blringtonelib.view.home.page.song;

import android.content.Context;
import android.util.TypedValue;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyGridView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.util.TextUtil;
import com.welreria.blringtonelib.view.common.adapter.PlaylistItemView;

public class PlaylistGrid extends MyView {

    MyTextView nameView;
    MyGridView songGridView;

    public PlaylistGrid(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        MyView titleBar = makeTitleBar(context);
        titleBar.makeLayout(UI.MATCH_PARENT, DisplayUtil.DIP_40).top();
        // Blocking descendant focus and making the grid unfocusable keep the cards from taking
        // focus inside the enclosing scroll view.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        songGridView = new MyGridView(context);
        songGridView.setItemViewClass(PlaylistItemView.class);
        songGridView.setNumColumns(3);
        songGridView.setFocusable(false);
        songGridView.setOnItemClickListener((parent, view, position, mark) -> {
            Router.openSongSheet(getContext(), position);
        });
        // Each row is a third of the screen width plus 40dip, and the grid is two rows tall. On a
        // 1080 px screen with DIP_40 at 120 px, that is 480 px per row and 960 px in all.
        int palHeight = DisplayUtil.screenW() / 3 + DisplayUtil.DIP_40;
        songGridView.makeLayout(UI.MATCH_PARENT, palHeight * 2).below(titleBar).leftMargin(DisplayUtil.DIP_10).rightMargin(DisplayUtil.DIP_10);
        addView(titleBar);
        addView(songGridView);
        makeData();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The refill is posted to the grid's message queue rather than run inline, and only an
        // empty adapter triggers it.
        if (songGridView != null && songGridView.getAdapter().getCount() == 0)
            songGridView.post(new Runnable() {
                @Override
                public void run() {
                    songGridView.getAdapter().removeAll();
                    songGridView.refresh();
                    makeData();
                }
            });
    }

    private void makeData() {
        try {
            if(AppConf.getInstance().getConfData() == null) return;
            songGridView.getAdapter().removeAll();
            MyLogUtils.debug("makeData===" + (AppConf.getInstance().getConfData() == null));
            songGridView.getAdapter().setAll(AppConf.getInstance().getHomePlaylist());
            songGridView.refresh();
            // The count reads the confData field directly. When that field is null the title shows
            // zero; otherwise it shows the playlist total passed through TextUtil.getNearNum with
            // 100.
            if(AppConf.getInstance().confData == null)
                nameView.setText(AppResource.getString(R.string.song_sheetstr) + " ( " + 0 + " )");
            else
                nameView.setText(AppResource.getString(R.string.song_sheetstr) + " ( " + TextUtil.getNearNum(AppConf.getInstance().confData.playlists.size(), 100) + " )");

        }catch (Exception e){
            // Any failure while filling is printed and not rethrown.
            e.printStackTrace();
        }
    }

    private MyView makeTitleBar(Context context) {
        MyLayoutView titleLayout = new MyLayoutView(context);
        nameView = new MyTextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX , DisplayUtil.dip(18));
        nameView.setTextColor(0xffffffff);
        nameView.makeLayout().centerV().left().leftMargin(DisplayUtil.DIP_20);
        MyTextView more = new MyTextView(context);
        more.setTextSize(TypedValue.COMPLEX_UNIT_PX , DisplayUtil.DIP_15);
        more.setTextColor(0xFF03DAC5);
        more.setText(AppResource.getString(R.string.morestr) + " >");
        more.makeLayout().centerV().right().rightMargin(DisplayUtil.DIP_20);

        titleLayout.addView(nameView);
        titleLayout.addView(more);
        titleLayout.setOnClickListener(v -> {
            Router.openPlaylistAll(getContext());
        });
        return titleLayout;
    }


}
