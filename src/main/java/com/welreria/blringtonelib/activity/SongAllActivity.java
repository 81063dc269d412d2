/*
 * Shows a SongAllView as the full content of the screen with transparent top and bottom bars;
 * unlike the neighbouring screens it loads no ad.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.welreria.blringtonelib.view.songall.SongAllView;

public class SongAllActivity extends BaseActivity {

    SongAllView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();

        contentView = new SongAllView(this);
        setContentView(contentView);
    }


}
