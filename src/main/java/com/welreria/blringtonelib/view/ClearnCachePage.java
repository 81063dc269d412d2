/*
 * Confirmation dialog for clearing the app's cache folder, drawn over a translucent backdrop.
 * Tapping the backdrop or the cancel button finishes the hosting activity without deleting
 * anything. The clear button pauses audio if it is playing, deletes the folder that
 * FileUtils.makeCachePath builds for "cache", and then finishes the activity. Every view is built
 * in initPage and placed inside one rounded dialog container.
 */
package com.welreria.blringtonelib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyButton;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.util.FileUtil;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.FileUtils;

import java.io.File;

public class ClearnCachePage extends MyView {
    public ClearnCachePage(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {

        // Alpha 0x4D is 77 of 255, which gives about 30% black, so the screen beneath stays
        // visible.
        setBackgroundColor(0x4D000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        MyLayoutView dialog = new MyLayoutView(context);

        dialog.setPadding(DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20);
        dialog.setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_20, 0xFF2D2D37));
        // The dialog fills the width minus 20dp margins, is 210dp tall with 20dp padding, and is
        // centred. Its children are laid out inside that padded box.
        dialog.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.dip(210)).setMargin(DisplayUtil.DIP_20).center();


        MyTextView myTextView = new MyTextView(context);
        myTextView.setText(AppResource.getString(R.string.Clearcache_str));
        myTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,DisplayUtil.DIP_15);
        myTextView.setTextColor(Color.WHITE);
        myTextView.makeLayout().centerH().top();


        MyLayoutView line = new MyLayoutView(context);
        line.setBackgroundColor(0x4D7E7E8D);
        // A 1dp divider sits 20dp below the title, and descText is placed 20dp below the divider,
        // which chains the three rows from top to bottom.
        line.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.dip(1)).below(myTextView).topMargin(DisplayUtil.DIP_20);

        MyTextView descText = new MyTextView(context);
        descText.setText(AppResource.getString(R.string.Clearcachedes_str));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(13));
        descText.setTextColor(Color.WHITE);
        descText.makeLayout().below(line).topMargin(DisplayUtil.DIP_20);

        MyButton cancel = new MyButton(context);
        cancel.setText(AppResource.getString(R.string.cancle_str));
        cancel.setTextColor(Color.WHITE);
        cancel.setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_20, 0x807E7E8D));
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Both buttons are 120 by 40dp and pinned to the bottom corners, cancel on the left and
        // clear on the right.
        cancel.makeLayout(DisplayUtil.dip(120), DisplayUtil.DIP_40).bottom().left();


        MyButton clear = new MyButton(context);
        clear.setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_20, 0xFF03DAC5));
        clear.setText(AppResource.getString(R.string.Clear_str));
        clear.setTextColor(Color.WHITE);
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // playAndPauseMain is called only while isPlaying reports true, so clearing never
                // starts a stopped player.
                if (PlayerManager.getInstance().isPlaying()) {
                    PlayerManager.getInstance().playAndPauseMain(context);
                }
                // The cache path is rebuilt from the current context on each click and turned into
                // a File for FileUtil.delFolder. The activity then finishes.
                FileUtil.delFolder(new File(FileUtils.makeCachePath(getContext(), "cache").toString()));
                getActivity().finish();
            }
        });
        clear.makeLayout(DisplayUtil.dip(120), DisplayUtil.DIP_40).bottom().right();


        // Children are added after all their layout rules are set. The relative rules above tie
        // the divider and descText to views in this same container.
        dialog.addView(myTextView);
        dialog.addView(line);
        dialog.addView(descText);
        dialog.addView(cancel);
        dialog.addView(clear);

        addView(dialog);

    }
}
