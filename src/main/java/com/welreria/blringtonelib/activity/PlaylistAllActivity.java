/*
 * Hosts a PlaylistAllView as the whole content with transparent system bars, then asks AdmobAd to
 * load an interstitial ad.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.lormevo.applib.google.AdmobAd;
import com.welreria.blringtonelib.view.playlistall.PlaylistAllView;

public class PlaylistAllActivity extends BaseActivity {

    PlaylistAllView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();

        contentView = new PlaylistAllView(this);
        setContentView(contentView);

        loadAd();
    }


    private void loadAd() {

        // Both ad callbacks do nothing; an exception thrown by the load is printed and ignored, so
        // the screen stays usable without an ad.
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
