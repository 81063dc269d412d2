/*
 * Shows a bottom sheet of the current playlist over a translucent backdrop, and tapping the
 * backdrop finishes the activity. The sheet has a cover, a name, a song count, a divider and a
 * list of PlayerManager's song list. initPage reads PlayerManager once to build the header and
 * fill the adapter. While the view is visible, onShow registers a ViewChangeManager listener keyed
 * by the class's simple name, which refreshes the list; onHide removes it under the same key.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyListView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.view.common.adapter.SongItemView;

public class MusicListView extends MyView {

    MyListView myListView;

    public MusicListView(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackgroundColor(0x4d000000);

        // This click listener is on the whole root view, so a tap on the dimmed area outside the
        // sheet closes the screen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        final MyLayoutView popContainer = new MyLayoutView(context);
        popContainer.setBackgroundColor(0xff2d2d37);
        // Only the first two radii are nonzero, so only the sheet's top corners are rounded; it is
        // 70% of the screen height and pinned to the bottom.
        popContainer.setRoundAngle(new float[]{DisplayUtil.DIP_20,DisplayUtil.DIP_20,0,0});
        popContainer.makeLayout(UIConf.MATCH_PARENT,DisplayUtil.screenH(0.7f)).bottom();

        MyLayoutView coverLayoutView = new MyLayoutView(context);
        coverLayoutView.setRoundAngle(new float[]{DisplayUtil.DIP_20,DisplayUtil.DIP_20,DisplayUtil.DIP_20,DisplayUtil.DIP_20});
        coverLayoutView.makeLayout(DisplayUtil.DIP_70,DisplayUtil.DIP_70).top().topMargin(DisplayUtil.DIP_20).leftMargin(DisplayUtil.DIP_20);

        final MyImageView coverView = new MyImageView(context);
        // With no current playlist, a bundled default cover is used; otherwise the playlist's
        // cover is loaded through AppResource's callback, and the image appears only once that
        // callback delivers a bitmap.
        if (PlayerManager.getInstance().getCurPlaylist() == null){
            coverView.setImageBitmap(AppResource.getBitmap("ui","ic_sheetdetail.png"));
        }else{
            AppResource.loadToBitmap(getContext(), PlayerManager.getInstance().getCurPlaylist().cover, new AppResource.LoadToBitmapListener() {
                @Override
                public void onLoaded(Bitmap b) {
                    coverView.setImageBitmap(b);
                }
            });
        }
        // coverView fills a 70dp container whose four corners are rounded, so the cover takes that
        // shape.
        coverView.makeLayout(UIConf.MATCH_PARENT,UIConf.MATCH_PARENT);
        coverLayoutView.addView(coverView);

        popContainer.addView(coverLayoutView);

        MyTextView nameView = new MyTextView(context);
        // The name follows the same null check as the cover: a string resource when there is no
        // playlist, otherwise the playlist's name.
        nameView.setText(PlayerManager.getInstance().getCurPlaylist() == null ? AppResource.getString(R.string.song_sheetstr): PlayerManager.getInstance().getCurPlaylist().name);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtil.DIP_15);
        nameView.setTextColor(Color.WHITE);
        nameView.makeLayout().leftMargin(DisplayUtil.DIP_10).rightMargin(DisplayUtil.DIP_20).rightOf(coverLayoutView).top().topMargin(DisplayUtil.DIP_30);
        popContainer.addView(nameView);

        MyTextView countView = new MyTextView(context);
        // The count is the size of getSongList at build time, inserted into a format string
        // resource; it is not recomputed when the view refreshes.
        countView.setText(String.format(AppResource.getString(R.string.song_songsstr),PlayerManager.getInstance().getSongList().size()));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtil.DIP_15);
        countView.setTextColor(Color.WHITE);
        countView.makeLayout().leftMargin(DisplayUtil.DIP_10).rightMargin(DisplayUtil.DIP_20).rightOf(coverLayoutView).below(nameView).topMargin(DisplayUtil.DIP_10);
        popContainer.addView(countView);

        MyLayoutView line = new MyLayoutView(context);
        line.setBackgroundColor(0x557f7e8d);
        line.makeLayout(UIConf.MATCH_PARENT,DisplayUtil.dip(1)).leftMargin(DisplayUtil.DIP_20).rightMargin(DisplayUtil.DIP_20).below(coverLayoutView).topMargin(DisplayUtil.DIP_20);

        popContainer.addView(line);

        myListView = new MyListView(context);
        myListView.setItemViewClass(SongItemView.class);
        myListView.setDivider(null);
        // The bottom margin equals the navigation bar height when one is detected, and 5dp
        // otherwise.
        myListView.makeLayout(UIConf.MATCH_PARENT,UIConf.WRAP_CONTENT).topMargin(DisplayUtil.DIP_5).bottomMargin(DisplayUtil.checkNavigationBar(context) ? DisplayUtil.bottomH():DisplayUtil.DIP_5).below(line);
        popContainer.addView(myListView);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the current playlist, which may be null, together with the same song list
                // that filled the adapter, so the tapped position indexes that list.
                PlayerManager.getInstance().onItemClick(context,PlayerManager.getInstance().getCurPlaylist(),PlayerManager.getInstance().getSongList(),position);
            }
        });

        addView(popContainer);

        // The adapter is cleared and filled only here in initPage; refreshAll redraws the list but
        // never reloads it from getSongList.
        myListView.getAdapter().removeAll();
        myListView.getAdapter().setAll(PlayerManager.getInstance().getSongList());

    }

    @Override
    public void onShow() {
        super.onShow();
        refreshAll();
        // The listener key is the class's simple name, and onHide removes the listener with the
        // same key, so registration lasts only while the view is shown.
        ViewChangeManager.getInstance().addViewChangeListener(getClass().getSimpleName(), () -> refreshAll());
    }

    /**
     * The null check covers a call made before initPage has created the list.
     */
    private void refreshAll(){
        if (myListView != null){
            // Posting to the list moves the refresh onto the list's UI message queue, whichever
            // thread the change listener fires on.
            myListView.post(new Runnable() {
                @Override
                public void run() {
                    myListView.refresh();
                }
            });
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        ViewChangeManager.getInstance().removeViewChangeListener(getClass().getSimpleName());
    }
}
