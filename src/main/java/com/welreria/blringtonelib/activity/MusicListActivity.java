/*
 * Shows a MusicListView full screen with transparent top and bottom bars, slides the screen in and
 * out with the bottom_enter and bottom_exit animations, and starts an interstitial ad load once
 * the view is set.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.lormevo.applib.google.AdmobAd;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.view.songdetail.MusicListView;

public class MusicListActivity extends BaseActivity {

    MusicListView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();

        contentView = new MusicListView(this);
        setContentView(contentView);
        overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit);
        loadAd();
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this animation pair replaces the default closing
        // transition of the screen.
        overridePendingTransition(R.anim.bottom_enter, R.anim.bottom_exit);
    }


    private void loadAd() {

        // Both callbacks are empty, and any exception from the load is printed and dropped, so a
        // failed ad never keeps the list from showing.
        try {
            AdmobAd.loadInterstitialAd(getActivity(), new AdmobAd.AdClick() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdNeedDis() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
