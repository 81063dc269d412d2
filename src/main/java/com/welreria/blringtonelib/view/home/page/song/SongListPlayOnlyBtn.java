/*
 * The icon-only form of SongListPlayButton: a rounded pill background with a single 25dip
 * play/pause icon centred in a row 30dip tall. The row wraps the icon's width and takes 5dip
 * margins on each side.
 */
package com.welreria.blringtonelib.view.home.page.song;

import android.content.Context;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.welreria.blringtonelib.view.common.playbtn.PlayPauseBtn;

public class SongListPlayOnlyBtn extends MyView {

    /**
     * Kept in a field so the icon built in makeBtn stays reachable from this view.
     */
    PlayPauseBtn playPauseBtn;

    public SongListPlayOnlyBtn(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_20 , 0xFF03DAC5));
        MyView view = makeBtn(context);
        view.makeLayout(UI.WRAP_CONTENT , DisplayUtil.DIP_30).center().leftMargin(DisplayUtil.DIP_5).rightMargin(DisplayUtil.DIP_5);
        addView(view);
    }

    private MyView makeBtn(Context context){
        MyLayoutView myLayoutView = new MyLayoutView(context);
        int iconSize = DisplayUtil.DIP_25;
        playPauseBtn = new PlayPauseBtn(context);
        playPauseBtn.makeLayout(iconSize , iconSize).centerV().left();

        myLayoutView.addView(playPauseBtn);
        return myLayoutView;
    }

    public void refresh() {

    }

}
