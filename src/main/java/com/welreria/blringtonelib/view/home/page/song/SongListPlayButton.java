/*
 * A rounded pill button holding a play/pause icon with a "play all" label to its right. initPage
 * draws the pill background and centres the icon-and-label row in it at 30dip tall, with 10dip
 * margins on each side. makeBtn keeps the icon and label in fields so this view can reach them
 * after building them.
 */
package com.welreria.blringtonelib.view.home.page.song;

import android.content.Context;
import android.util.TypedValue;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.view.common.playbtn.PlayPauseBtn;

public class SongListPlayButton extends MyView {

    MyTextView playStatusView;
    PlayPauseBtn playPauseBtn;

    public SongListPlayButton(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_20 , 0xFF03DAC5));
        MyView view = makeBtn(context);
        view.makeLayout(UI.WRAP_CONTENT , DisplayUtil.DIP_30).center().leftMargin(DisplayUtil.DIP_10).rightMargin(DisplayUtil.DIP_10);
        addView(view);
    }

    private MyView makeBtn(Context context){
        MyLayoutView myLayoutView = new MyLayoutView(context);
        // The icon is a 15dip square and the label uses 10dip text, placed just right of the icon
        // on one vertically centred line.
        int iconSize = DisplayUtil.DIP_15;
        playPauseBtn = new PlayPauseBtn(context);
        playPauseBtn.makeLayout(iconSize , iconSize).centerV().left();
        playStatusView = new MyTextView(context);
        playStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_10);
        playStatusView.setTextColor(0xFFFFFFFF);
        playStatusView.setText(AppResource.getString(R.string.playall_str));
        playStatusView.makeLayout().centerV().rightOf(playPauseBtn);

        myLayoutView.addView(playPauseBtn);
        myLayoutView.addView(playStatusView);
        return myLayoutView;
    }

    public void refresh() {

    }

}
