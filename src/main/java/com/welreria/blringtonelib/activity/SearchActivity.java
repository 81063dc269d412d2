/*
 * Puts a SearchPage on screen as the only content, with transparent top and bottom bars, and then
 * starts loading an interstitial ad.
 */
package com.welreria.blringtonelib.activity;

import android.os.Bundle;

import com.lormevo.applib.google.AdmobAd;
import com.welreria.blringtonelib.view.search.SearchPage;

public class SearchActivity extends BaseActivity {
    
    SearchPage searchHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBottomBarTrans();

        searchHome = new SearchPage(this);
        setContentView(searchHome);

        loadAd();
    }

    private void loadAd() {

        // The load runs after setContentView, so the page is already in place if this call throws;
        // the exception is only printed.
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
