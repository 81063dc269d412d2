package com.lormevo.android.easyui;

import android.app.Activity;
import android.view.View;

/**
 * Base activity of the toolkit: a plain Activity (so the app's AppCompat theme gives it no action
 * bar) with the transparent system bars helper and getActivity(), the same helpers as
 * BaseActivity_new.
 */
public class MyActivity extends Activity {

    /**
     * Lets the content draw behind transparent status and navigation bars (flags 1792, as
     * BaseActivity_new).
     */
    public void setTopBottomBarTrans() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(0);
        getWindow().setStatusBarColor(0);
    }

    /**
     * Returns this, so anonymous inner classes and lambdas can name the activity.
     */
    public Activity getActivity() {
        return this;
    }
}
