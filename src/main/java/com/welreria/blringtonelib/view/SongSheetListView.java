/*
 * Shows all configured playlists in a three-column grid under a back-button title bar. Tapping a
 * cell opens that playlist by its position. The grid's contents come from AppConf's config data
 * and are reloaded each time the page is shown.
 */
package com.welreria.blringtonelib.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyGridView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.view.common.TopTitle;
import com.welreria.blringtonelib.view.common.adapter.PlaylistItemView;

public class SongSheetListView extends MyView {
    MyGridView songGridView;
    public SongSheetListView(Context context) {
        super(context);
    }

    @Override
    public void initPage(final Context context) {
        setBackgroundColor(0xFF0F0F0F);

        TopTitle titleView = new TopTitle(context, "ic_back.png", "ic_backd.png", null,null, AppResource.getString(R.string.song_sheetstr));
        titleView.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT)
                .top()
                .topMargin(DisplayUtil.getStatusBarHeight(context));
        titleView.getLeftBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)context).finish();
            }
        });
        addView(titleView);

        songGridView = new MyGridView(context);
        songGridView.setItemViewClass(PlaylistItemView.class);
        songGridView.setNumColumns(3);
        songGridView.setSelector(R.drawable.list_select);
        // The position indexes into AppConf's confData.playlists, the same list onShow puts in the
        // adapter, so the grid order and the routing index agree.
        songGridView.setOnItemClickListener((parent, itemView, position, id) ->
                Router.openSongSheet(getContext(), position));

        // The grid fills the space below the title, with 15dp side margins.
        songGridView.makeLayout(UI.MATCH_PARENT, UIConf.MATCH_PARENT)
                .below(titleView)
                .leftMargin(DisplayUtil.DIP_15)
                .rightMargin(DisplayUtil.DIP_15)
                .topMargin(DisplayUtil.DIP_10);
        addView(songGridView);
    }

    @Override
    public void onShow() {
        // The grid is emptied and refilled from the current config on every show, so changes to
        // the playlists appear when the page comes back. This needs songGridView to have been
        // created in initPage.
        songGridView.getAdapter().removeAll();
        songGridView.getAdapter().setAll(AppConf.getInstance().confData.playlists);
        songGridView.refresh();
    }
}
