/*
 * Main screen: it hosts three fragments (song list, song detail, more) in one container and
 * switches between them from a bottom bar. Shortly after creation it starts the configured home
 * songs. It loads remote configuration whenever none is held, and from Android S_V2 on it watches
 * the minute tick to end an expired alarm. Fragments are swapped by hiding the current one and
 * showing or adding the next, in a task posted to the root view. onCreate registers MyReceiver,
 * the tick receiver and NetworkManager; onDestroy undoes each one separately.
 */
package com.welreria.blringtonelib.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.loader.BaseLoader;
import com.lormevo.android.loader.LoaderFeedBackListener;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.ConfData;
import com.welreria.blringtonelib.logic.AlarmLogic;
import com.welreria.blringtonelib.logic.HideNotificationLogic;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.loader.InitLoader;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.logic.player.PlayerPool;
import com.welreria.blringtonelib.receiver.MyReceiver;
import com.welreria.blringtonelib.ui.fragment.MoreFragment;
import com.welreria.blringtonelib.ui.fragment.SongDetailFragment;
import com.welreria.blringtonelib.ui.fragment.SongPageFragment;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.util.net.NetworkManager;
import com.welreria.blringtonelib.view.home.BottomBar;
import com.welreria.blringtonelib.view.home.PlayBtn;

public class HomeActivity extends BaseActivity_new {
    private RelativeLayout bottomBar;
    private FrameLayout frgmentView;
    /**
     * Fragment shown in frgment_view. It is null until the first posted showFragment task runs and
     * is changed only inside those tasks.
     */
    Fragment mCurrentFragment;
    MoreFragment moreFragment;
    BottomBar playBottomBar;
    PlayBtn playBtn;
    private MyReceiver receiver;
    RelativeLayout root;
    SongDetailFragment songDetailFragment;
    SongPageFragment songPageFragment;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.TIME_TICK".equals(intent.getAction())) {
                MyLogUtils.debug("updateTime");
                // Restores MainApp's activity reference if it has been cleared, so the alarm and
                // notification calls below have an activity.
                if (MainApp.getActivity() == null) {
                    MainApp.setActivity(HomeActivity.this.getActivity());
                    MyLogUtils.debug("updateTime --setActivity");
                }
                long endTime = AlarmLogic.getAlarmEndTime(HomeActivity.this.getActivity());
                // the alarm has run out: reset it and stop playback
                if (endTime > 0 && System.currentTimeMillis() > endTime) {
                    // Resets to the first mode in AlarmLogic's list and the no-alarm tip. Saving
                    // an end time of 0 keeps this branch from firing again: with an end time of
                    // 10:00, the first tick after 10:00 resets everything once, and later ticks
                    // read 0 and do nothing.
                    Conf.alarmMode = AlarmLogic.getAlarmModes().get(0);
                    Conf.alarmTips = AppResource.getString(R.string.str_no_alarm);
                    AlarmLogic.saveAlarmEndTime(context, 0L);
                    PlayerPool.getInstance().pauseMain();
                    ViewChangeManager.getInstance().notifyChange();
                    HideNotificationLogic.setAlarm(context.getApplicationContext());
                    ((NotificationManager) context.getSystemService("notification")).cancelAll();
                }
            } else if ("android.intent.action.TIME_SET".equals(intent.getAction())) {
            }
        }
    };
    /**
     * Starts at -1, so the first onPageChange call goes through unless it is also passed -1.
     */
    int selectType = -1;

    /**
     * Matches only MyReceiver's own action key.
     */
    private IntentFilter Filter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyReceiver.receiver_Key);
        return intentFilter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Conf.hasHome is true from here until onDestroy.
        Conf.hasHome = true;
        this.receiver = new MyReceiver();
        registerReceiver(this.receiver, Filter());
        MainApp.setActivity(this);
        setTopBottomBarTrans();
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();
        NetworkManager.getInstance().init(this);
        initView();
        // After 200 ms, playback of the home song list starts at index 0. After a further 2000 ms,
        // the song detail screen opens only if playback has actually begun; an empty list or a
        // failed start leaves the song list in view.
        this.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppConf.getInstance().getHomeSong().size() > 0) {
                        PlayerManager.getInstance().onItemClick(HomeActivity.this, null, AppConf.getInstance().getHomeSong(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HomeActivity.this.root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyLogUtils.debug("-----" + PlayerManager.getInstance().isPlaying());
                        if (PlayerManager.getInstance().isPlaying()) {
                            Router.openSongDetail(HomeActivity.this);
                        }
                    }
                }, 2000L);
            }
        }, 200L);
        // The minute-tick receiver is registered only from S_V2 on; onDestroy still calls
        // unregister for it inside a try.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.TIME_TICK");
            registerReceiver(this.broadcastReceiver, filter);
        }
        // Must follow initView: showFragment posts to root, which initView assigns.
        initFragment();
    }

    /**
     * All three fragments are created up front, and onPageChange recreates one only if its field
     * is null. The song page is shown first.
     */
    private void initFragment() {
        this.moreFragment = new MoreFragment();
        this.songDetailFragment = new SongDetailFragment();
        this.songPageFragment = new SongPageFragment();
        showFragment(this.songPageFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Conf.hasHome = false;
        // Each cleanup step has its own try, so a failure in one does not skip the rest.
        try {
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().playAndPauseMain(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(this.broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NetworkManager.getInstance().unregisterReceivers(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        try {
            if (this.receiver != null) {
                unregisterReceiver(this.receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a new InitLoader until AppConf holds configuration; after that,
        // resumes skip loading.
        if (AppConf.getInstance().getConfData() == null) {
            InitLoader initLoader = new InitLoader(this);
            initLoader.setProtocolFeedBackListener(new LoaderFeedBackListener() {
                @Override
                public void onFeedback(BaseLoader baseLoader, Object feed) {
                    baseLoader.setLoaded(true);
                    // The feed is cast to ConfData without a check, so the loader must deliver
                    // that type.
                    ConfData confData = (ConfData) feed;
                    AppConf.getInstance().setConfData(HomeActivity.this.getActivity(), confData, new AppConf.LoadListener() {
                        @Override
                        public void onLoadOk(ConfData data) {
                            // Runs once AppConf has accepted the data: it builds the play lists
                            // from it, then notifies ViewChangeManager so views refresh.
                            MyLogUtils.debug("setLoaderListener===" + (AppConf.getInstance().getConfData() == null));
                            AppConf.getInstance().getConfData().initPlayListData(HomeActivity.this.getActivity());
                            ViewChangeManager.getInstance().notifyChange();
                        }
                    });
                }
            });
            initLoader.doLoad();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Resets MainApp's activity reference after every resume, so it points at this screen
        // whenever the screen is in front.
        MainApp.setActivity(this);
    }

    private void initView() {
        this.frgmentView = (FrameLayout) findViewById(R.id.frgment_view);
        this.bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);
        this.root = (RelativeLayout) findViewById(R.id.root);
        // The play bar sits at the bottom of root. The play button is aligned to the bar's top
        // edge, then moved up 20 dp by a negative margin so it overlaps the bar.
        this.playBottomBar = new BottomBar(getActivity());
        this.playBottomBar.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT).bottom();
        this.playBottomBar.setPageChangeListener(this::onPageChange);
        this.playBtn = new PlayBtn(getActivity());
        this.playBtn.makeLayout().addRule(RelativeLayout.ALIGN_TOP, this.playBottomBar.getId()).centerH().topMargin(-DisplayUtil.DIP_20);
        this.root.addView(this.playBottomBar);
        this.root.addView(this.playBtn);
        // Marks the song page as selected, matching the fragment that initFragment shows.
        this.playBottomBar.setSelect(AppConf.PAGE_SONG);
    }

    /**
     * A repeat of the current index does nothing, and indexes other than the three page constants
     * show nothing. A page's fragment is created if its field is null.
     */
    private void onPageChange(int index) {
        if (this.selectType == index) {
            return;
        }
        this.selectType = index;
        if (index == AppConf.PAGE_SONG) {
            if (this.songPageFragment == null) {
                this.songPageFragment = new SongPageFragment();
            }
            showFragment(this.songPageFragment);
        } else if (index == AppConf.PAGE_PLAY) {
            if (this.songDetailFragment == null) {
                this.songDetailFragment = new SongDetailFragment();
            }
            showFragment(this.songDetailFragment);
        } else if (index == AppConf.PAGE_MORE) {
            if (this.moreFragment == null) {
                this.moreFragment = new MoreFragment();
            }
            showFragment(this.moreFragment);
        }
    }

    /**
     * The transaction is begun at once but built and committed in a task posted to root, so it
     * runs after the current work on the UI thread. commitNowAllowingStateLoss applies it
     * immediately, even after state has been saved. An already added fragment is shown; otherwise
     * it is added, and the current fragment is hidden if there is one.
     */
    private void showFragment(final Fragment baseFragment) {
        if (this.mCurrentFragment == baseFragment) {
            return;
        }
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.root.post(new Runnable() {
            @Override
            public void run() {
                if (baseFragment.isAdded()) {
                    fragmentTransaction.hide(HomeActivity.this.mCurrentFragment).show(baseFragment).commitNowAllowingStateLoss();
                } else if (HomeActivity.this.mCurrentFragment == null) {
                    fragmentTransaction.add(R.id.frgment_view, baseFragment).commitNowAllowingStateLoss();
                } else {
                    fragmentTransaction.hide(HomeActivity.this.mCurrentFragment).add(R.id.frgment_view, baseFragment).commitNowAllowingStateLoss();
                }
                HomeActivity.this.mCurrentFragment = baseFragment;
            }
        });
    }
}
