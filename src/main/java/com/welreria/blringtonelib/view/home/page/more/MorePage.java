/*
 * Builds the settings tab as one vertical scroll list: a favourites banner, a rounded card with
 * privacy, cache and version rows, and a banner ad slot. initPage lays the list out once. The
 * cache row is kept in a field so that upCacheSize can measure the cache folder again and write
 * the size into that row's subtitle each time the page is shown or resumed. Spacer views put fixed
 * gaps between the blocks and keep the last item clear of the navigation bar.
 */
package com.welreria.blringtonelib.view.home.page.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyScrollView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.AppUtil;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.util.FileSizeUtil;
import com.welreria.blringtonelib.util.FileUtils;

public class MorePage extends MyView {

    InfoView privacyView;

    /**
     * Kept so upCacheSize can update its subtitle; it stays null until addMorefeatures has run.
     */
    InfoView  cacheLayout;

    public MorePage(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackgroundColor(0xff0f0f13);
        // The top padding adds the status bar height so the content starts below the status bar.
        setPadding(DisplayUtil.DIP_20 , DisplayUtil.DIP_20 + DisplayUtil.getStatusBarHeight(context) , DisplayUtil.DIP_20, 0);
        MyScrollView myScrollView = new MyScrollView(context);
        myScrollView.setPadding(0 , DisplayUtil.DIP_10 , 0 , 0);
        myScrollView.makeLayout(UIConf.MATCH_PARENT , UIConf.MATCH_PARENT);
        addView(myScrollView);
        myScrollView.addItem(addFavItem(context));
        myScrollView.addItem(addSpaceItem(context));
        myScrollView.addItem(addMorefeatures(context));
        myScrollView.addItem(addSpaceItem(context));
        MyLayoutView adView = new MyLayoutView(context);
        adView.setBackgroundColor(Color.WHITE);
        // The ad slot starts gone and only onAdShow makes it visible, so no empty white box is
        // shown if no ad loads.
        adView.gone();
        adView.makeLayout(UI.MATCH_PARENT , DisplayUtil.DIP_80);
        View bannerView =  AdmobAd.getAdmobBanner(context, AdmobAd.BANNER_SMART_SIZE, new AdmobAd.AdClick() {
            @Override
            public void onAdShow() {
                adView.show();
            }

            @Override
            public void onAdNeedDis() {

            }
        });
        bannerView.setLayoutParams(new MyLayout(UI.MATCH_PARENT , UI.MATCH_PARENT).center().get());

        adView.addView(bannerView);
        myScrollView.addItem(adView);
        MyLayoutView bottomSpacer = new MyLayoutView(context);
        // The spacer height is the navigation bar height when a bar is present, plus 100dip. For
        // example, with DIP_100 at 300 px and a 126 px bar it is 426 px; with no bar it is 300 px.
        bottomSpacer.makeLayout(UI.MATCH_PARENT ,
                (DisplayUtil.checkNavigationBar(context)?DisplayUtil.bottomH():0) + DisplayUtil.DIP_100 );
        myScrollView.addItem(bottomSpacer);
    }

    private MyView addSpaceItem(Context context){
        MyLayoutView sp = new MyLayoutView(context);
        sp.makeLayout(UIConf.MATCH_PARENT , DisplayUtil.DIP_20);
        return sp;
    }


    private MyView addContactItem(Context context){
        MyLayoutView contactL = new MyLayoutView(context);
        contactL.setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_20 , 0x992D2D37));
        contactL.setPadding(DisplayUtil.DIP_20, DisplayUtil.DIP_10, DisplayUtil.DIP_20, DisplayUtil.DIP_10);
        contactL.makeLayout(UIConf.MATCH_PARENT , DisplayUtil.dip(170));
        return contactL;
    }


    private MyView addMorefeatures(Context context){
        MyLayoutView featuresL = new MyLayoutView(context);
        featuresL.setPadding(DisplayUtil.DIP_20, DisplayUtil.DIP_10, DisplayUtil.DIP_20, DisplayUtil.DIP_10);
        featuresL.setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_20 , 0x992D2D37));
        // 170dip less 10dip of top and bottom padding leaves 150dip, which is exactly the three
        // 50dip rows sized by getItemStyle.
        featuresL.makeLayout(UIConf.MATCH_PARENT , DisplayUtil.dip(170));

        // With an empty itemurl, InfoView's own click does nothing, and the listener set next
        // replaces it.
        privacyView = new InfoView(context, "Privacy Agreement"," >" , "" ,0x80FFFFFF , true);

        getItemStyle(privacyView).top();
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the activity start even when context is not an Activity; without
                // the flag, startActivity from such a context throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUrl = Uri.parse("https://privacy.example/privacy");
                intent.setData(contentUrl);
                context.startActivity(intent);
            }
        });
        featuresL.addView(privacyView);

        // The size is measured once here for the first display; upCacheSize refreshes it later.
        String cacheSize = FileSizeUtil.getAutoFileOrFilesSize(FileUtils.makeCachePath(context, "cache").toString());
        cacheLayout = new InfoView(context, AppResource.getString(R.string.Clearcache_str) , cacheSize , "" ,0x80FFFFFF , true);
        getItemStyle(cacheLayout).below(privacyView);
        cacheLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.openClearnCache(context);//跳转页面
            }
        });
        featuresL.addView(cacheLayout);
        // The last row passes false for showLine, so there is no divider under the card's final
        // row.
        InfoView infoView = new InfoView(context, AppResource.getString(R.string.Version_str), AppUtil.getVersionName(context), "", 0x80FFFFFF, false);
        getItemStyle(infoView).bottom();
        featuresL.addView(infoView);
        return featuresL;
    }


    /**
     * Gives a row full width and 50dip height, and returns its MyLayout so the caller can chain a
     * position rule such as top(), below() or bottom().
     */
    public MyLayout getItemStyle(MyLayoutView infoView){
        return infoView.makeLayout(UIConf.MATCH_PARENT , DisplayUtil.DIP_50 );
    }

    @Override
    public void onShow() {
        super.onShow();
        upCacheSize();
        postInvalidate();
    }

    /**
     * Measures the folder from FileUtils.makeCachePath and writes the size into the cache row. The
     * null check skips the update when the row has not been built yet.
     */
    private void upCacheSize(){
        String cacheSize = FileSizeUtil.getAutoFileOrFilesSize(FileUtils.makeCachePath(getContext(), "cache").toString());
        if(cacheLayout != null) cacheLayout.getSubtitle().setText(cacheSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        upCacheSize();
    }

    /**
     * Builds the favourites banner: a 90dip coloured image with an 18dip title centred on it,
     * clipped to 30dip rounded corners, which opens the liked list when tapped. The layout wraps
     * its content, so its height comes from the image.
     */
    private MyView addFavItem(Context context){
        MyLayoutView favLayout = new MyLayoutView(context);
        MyImageView   imageView = new MyImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xff03dac5);
        imageView.makeLayout(UIConf.MATCH_PARENT , DisplayUtil.DIP_90);
        MyTextView title = new MyTextView(context);
        title.setText(AppResource.getString(R.string.myfav_str));
        title.setTextColor(0xffffffff);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(18));
        title.makeLayout().center();
        favLayout.addView(imageView);
        favLayout.addView(title);
        favLayout.setRoundAngle(DisplayUtil.DIP_30);
        favLayout.makeLayout(UIConf.MATCH_PARENT , UIConf.WRAP_CONTENT);
        favLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.openLikeList(context);
            }
        });
        return favLayout;
    }
}
