package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.welreria.blringtonelib.view.SplashView;

/**
 * Launcher screen. SplashView loads the catalogue and opens home from its start button.
 */
public class SplashActivity extends BaseActivity {
    SplashView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();
        setContentView(this.contentView = new SplashView(this));
    }
}
