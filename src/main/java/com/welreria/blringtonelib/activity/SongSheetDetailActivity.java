/*
 * Displays a SongSheetDetailView as the content with transparent top and bottom bars, and starts
 * an interstitial ad load right after the view is attached.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.lormevo.applib.google.AdmobAd;
import com.welreria.blringtonelib.view.SongSheetDetailView;

public class SongSheetDetailActivity extends BaseActivity {

    SongSheetDetailView songSheetDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();

        songSheetDetailView = new SongSheetDetailView(this);
        setContentView(songSheetDetailView);

        loadAd();

    }

    private void loadAd() {

        // With empty callbacks the ad result has no effect on this screen; any exception is
        // printed and swallowed.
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
