/*
 * Activity with transparent system bars that shows a ClearnCachePage as its whole content and
 * keeps a reference to it.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.welreria.blringtonelib.view.ClearnCachePage;

public class ClearnCacheActivity extends BaseActivity {
    ClearnCachePage contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();
        setContentView(this.contentView = new ClearnCachePage(this));
    }
}
