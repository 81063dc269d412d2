/*
 * Activity with transparent system bars whose whole content is an AleramPage; each resume is
 * passed on to that page after the base class's resume work.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.welreria.blringtonelib.view.AleramPage;

public class AleramActivity extends BaseActivity {
    AleramPage contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();
        setContentView(this.contentView = new AleramPage(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.contentView != null) {
            this.contentView.onResume();
        }
    }
}
