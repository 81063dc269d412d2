/*
 * Activity with transparent system bars that shows a LikeListPage as its whole content and keeps a
 * reference to it.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.welreria.blringtonelib.view.likelist.LikeListPage;

public class LikeListActivity extends BaseActivity {
    LikeListPage contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();
        setContentView(this.contentView = new LikeListPage(this));
    }
}
