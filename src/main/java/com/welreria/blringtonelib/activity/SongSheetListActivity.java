/*
 * Fills the screen with a SongSheetListView under transparent top and bottom bars and then asks
 * AdmobAd for an interstitial ad.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.lormevo.applib.google.AdmobAd;
import com.welreria.blringtonelib.view.SongSheetListView;

public class SongSheetListActivity extends BaseActivity {

    SongSheetListView songSheetListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();

        songSheetListView = new SongSheetListView(this);
        setContentView(songSheetListView);

        loadAd();

    }


    private void loadAd() {

        // Called after setContentView; a thrown exception is only printed, and the two empty
        // callbacks react to nothing.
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
