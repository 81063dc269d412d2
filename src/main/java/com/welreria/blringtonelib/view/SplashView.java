/*
 * Splash screen that starts InitLoader and hands the loaded data to AppConf. Once the config is
 * applied, it initialises playlist data, sets the load flag and reveals a start button 1.5 seconds
 * later. The start button, or onAdDismissed once load is true, opens the home screen and finishes
 * the splash activity.
 */
package com.welreria.blringtonelib.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyButton;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.data.ConfData;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.loader.InitLoader;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.view.common.myx.MyLoaderView;

/***
 * 闪屏页
 */
public class SplashView extends MyLoaderView {
    MyImageView imageView;

    public SplashView(Context context) {
        super(context);
    }

    @Override
    public void initPage(final Context context) {
        // The loader and its listener must both be set before startLoad is called, so that the
        // result reaches the listener.
        setLoader(new InitLoader(context));
        MyLogUtils.debug("InitLoader===");
        setLoaderListener((loader, data) -> {
            loader.setLoaded(true);
            // The loaded data is cast to ConfData. The remaining startup steps wait for AppConf's
            // onLoadOk callback rather than running here.
            AppConf.getInstance().setConfData(context, (ConfData) data, new AppConf.LoadListener() {
                @Override
                public void onLoadOk(ConfData confData) {
                    MyLogUtils.debug("setLoaderListener===" + (AppConf.getInstance().getConfData() == null));
                    // startButton is read when the callback runs, so this relies on initPage
                    // having already assigned the button further down.
                    startButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startButton.show();
                        }
                    }, 1500);
                    AppConf.getInstance().getConfData().initPlayListData(context);
                    // The flag is set only after the config is applied and playlist data is
                    // initialised. onAdDismissed checks it before leaving the splash.
                    load = true;
                }
            });

        });
        startLoad();
        this.setBackgroundColor(Color.BLACK);

        imageView = new MyImageView(context);
        imageView.makeLayout(UI.WRAP_CONTENT, UI.WRAP_CONTENT)
                .center();

        startButton = new MyButton(context);
        startButton.setRoundDrawableBord(45, DisplayUtil.dip(1), Color.WHITE, Color.TRANSPARENT);
        startButton.setTextMargin(DisplayUtil.DIP_10);
        startButton.setText(AppResource.getString(R.string.str_start_use));
        startButton.setTextColor(Color.WHITE);
        startButton.gone();
        startButton.setOnClickListener(view -> startMain());
        // The button is 40% of the screen width and 50dp tall. Its bottom margin is bottomH() plus
        // 50dp, which lifts it above the bottom inset.
        startButton.makeLayout(DisplayUtil.getRateScreenWidth(context, 0.4F), DisplayUtil.DIP_50)
                .bottom()
                .centerH()
                .bottomMargin(DisplayUtil.bottomH() + DisplayUtil.DIP_50);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(AppResource.getBitmap("ui", "ic_launcher.png"));
        addView(imageView);
        addView(startButton);
    }
    private MyButton startButton;
    boolean load;
    private int step;

    /**
     * Opens home first, then finishes the hosting activity through release.
     */
    private void startMain() {
        Router.openHome(getContext());
        release();
    }

    private void release() {
        getActivity().finish();
    }

    /**
     * Does nothing until the config has loaded. Before that, the user leaves through the start
     * button, which only appears after loading.
     */
    public void onAdDismissed() {
        if (load)
            startMain();
    }

    @Override
    public void onShow() {

    }
}
