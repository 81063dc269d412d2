/*
 * A home page with a three-column category selector bar above a song list. Every reload goes
 * through message 1 on a main-thread handler: refreshListView drops any pending message and posts
 * a new one. When it runs, the handler rebuilds the grid and the list if the list adapter is
 * empty, and otherwise only redraws both. The static Conf.homeListType is shared state: it picks
 * which cached song list the list shows and which one playMusic hands to the player. onShow
 * registers a view-change listener that queues a reload, and onHide removes that listener and any
 * pending message.
 */
package com.welreria.blringtonelib.view.home.page.song;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyGridView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.AppUtil;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.HomeListType;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.util.net.NetworkUtil;
import com.welreria.blringtonelib.view.common.adapter.HomePlayListView;
import com.welreria.blringtonelib.view.common.adapter.SongItemView;
import com.welreria.blringtonelib.view.common.myx.MyExpandListView_new;

import java.util.ArrayList;
import java.util.List;

public class SongsList extends MyView {

    /**
     * The list shows the songs of the current category, and its positions are the indexes that
     * playMusic uses.
     */
    MyExpandListView_new myListView;
    MyGridView songGridView;
    /**
     * Cached song lists, one per category; locData reloads each one only when it is null or empty.
     */
    List<Song>  dayList;
    List<Song>  newList;
    List<Song>  hotList;
    List<Song>  otherList;
    /**
     * Main-looper handler whose only message is 1, the "refresh" request.
     */
    Handler     handler;

    public SongsList(Context context) {
        super(context);
    }
    /**
     * Category entries backing songGridView, in grid position order; set by addGridData.
     */
    List<HomeListType> homeListTypes;
    /**
     * Time of the last accepted list click, used for the 400 ms debounce.
     */
    long startClickTime = 0;
    @Override
    public void initPage(Context context) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (null != myListView) {
                        // A hidden page skips the refresh; refreshAll queues a new one when the
                        // page is shown again.
                        if (isHide()) {
                            return;
                        }
                        // An empty adapter means either the first load or a category switch, since
                        // the grid click empties it; both need a full rebuild rather than a
                        // redraw.
                        if (myListView.getAdapter().getCount() == 0) {
                            refreshData();
                        } else {
                            if (songGridView != null) {
                                songGridView.refresh();
                            }
                            myListView.refresh();
                        }
                        MyLogUtils.debug("222222");
                    }
                }

            }
        };
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Fills the caches before any view is built, so the first refresh already has data.
        locData();


        MyView barView = makeTitleBar(context);
        barView.makeLayout(UI.MATCH_PARENT, DisplayUtil.DIP_40).top();

        myListView = new MyExpandListView_new(context);
        myListView.setItemViewClass(SongItemView.class);
        myListView.setDivider(null);
        myListView.getAdapter().setParentView(myListView);
        myListView.makeLayout(UIConf.MATCH_PARENT, UIConf.MATCH_PARENT)
                .bottomMargin(DisplayUtil.bottomH())
                .below(barView);

        myListView.setFocusable(false);
        addView(barView);
        addView(myListView);
        myListView.setOnItemClickListener((parent, view, position, id) -> {

            // The network check comes before the debounce, so an offline tap does not move
            // startClickTime.
            if(!NetworkUtil.isNetworkAvailableDefault(getContext())) {
                AppUtil.showTips(getContext(), AppResource.getString(R.string.no_net_work));
                return;
            }
            // Debounce measured from the last accepted click: an accepted tap at 1000 ms blocks a
            // tap at 1300 (300 < 400) and allows one at 1450.
            if (System.currentTimeMillis() - startClickTime < 400) {
                return;
            }
            startClickTime = System.currentTimeMillis();

            // The position matches the list chosen by Conf.homeListType, because makeData filled
            // the adapter from that same list.
            playMusic(context,position);
        });
        // The first onShow then skips its refresh, since the line below already queues an
        // immediate one.
        isFirst = true;
        refreshListView(0);
    }

    private void locData() {
        if (dayList == null || dayList.size() == 0) {
            dayList = AppConf.getInstance().getHomeSong();
        }
        // newList, hotList and otherList all load from getHomeSongCustom.
        if (newList == null || newList.size() == 0) {
            newList = AppConf.getInstance().getHomeSongCustom();

        }
        if (hotList == null || hotList.size() == 0) {
            hotList = AppConf.getInstance().getHomeSongCustom();

        }
        if (otherList == null || otherList.size() == 0) {
            otherList = AppConf.getInstance().getHomeSongCustom();

        }
    }

    /**
     * Coalesces requests: at most one message 1 is pending, and each call restarts the delay.
     */
    private void refreshListView(long delay) {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delay);
    }

    private void playMusic(Context context, int index) {

        // Replaces the player's playlist with the whole category list, then starts at the tapped
        // index; a type that matches no case plays nothing.
        switch (Conf.homeListType) {
            case Conf.LIST_DAY:
                PlayerManager.getInstance().cleanAndAddPlaylist(null, dayList);
                PlayerManager.getInstance().onItemClick(context, null, dayList, index);
                break;
            case Conf.LIST_NEW:
                PlayerManager.getInstance().cleanAndAddPlaylist(null, newList);
                PlayerManager.getInstance().onItemClick(context, null, newList, index);
                break;
            case Conf.LIST_HOT:
                PlayerManager.getInstance().cleanAndAddPlaylist(null, hotList);
                PlayerManager.getInstance().onItemClick(context, null, hotList, index);
                break;

            case Conf.LIST_OTHER:
                PlayerManager.getInstance().cleanAndAddPlaylist(null, otherList);
                PlayerManager.getInstance().onItemClick(context, null, otherList, index);
                break;
        }
    }

    /**
     * Empties the adapter first, so a failure in locData or setAll leaves an empty list; the
     * exception is only printed.
     */
    private void makeData() {
        try {
            myListView.getAdapter().removeAll();
            locData();

            switch (Conf.homeListType) {
                case Conf.LIST_DAY:
                    myListView.getAdapter().setAll(dayList);
                    break;
                case Conf.LIST_NEW:
                    myListView.getAdapter().setAll(newList);
                    break;
                case Conf.LIST_HOT:
                    myListView.getAdapter().setAll(hotList);
                    break;

                case Conf.LIST_OTHER:
                    myListView.getAdapter().setAll(otherList);
                    break;
            }
            myListView.refresh();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the bar holding the category grid; the grid's click handler changes the shared
     * category and triggers the reload.
     */
    private MyView makeTitleBar(Context context) {
        MyLayoutView barView = new MyLayoutView(context);

        songGridView = new MyGridView(context);
        songGridView.setItemViewClass(HomePlayListView.class);
        songGridView.setNumColumns(3);
        songGridView.setOnItemClickListener( (parent, view, position, id) -> {


            // 可能选了其他 列表....
            if (Conf.homeListType == homeListTypes.get(position).type) {
                // Tapping the category already shown does nothing, which avoids clearing and
                // reloading the same list.
                return;
            }

            // Clearing the adapter here makes the handler take the refreshData path once the 50 ms
            // delay ends.
            Conf.homeListType = homeListTypes.get(position).type;
            if (myListView != null ) {
                myListView.getAdapter().removeAll();
            }
            refreshListView(50);
        });
        songGridView.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT);
        barView.addView(songGridView);

        //吞掉点击事件
        barView.setOnClickListener(v->{});
        return barView;
    }

    /**
     * The grid offers three types, mapping position 0 to LIST_DAY, 1 to LIST_HOT and 2 to
     * LIST_OTHER.
     */
    private void addGridData() {
        homeListTypes = new ArrayList<>();
        homeListTypes.add(new HomeListType(Conf.LIST_DAY, getContext().getString(R.string.str_day), 30));
        homeListTypes.add(new HomeListType(Conf.LIST_HOT, getContext().getString(R.string.str_hot), 30));
        homeListTypes.add(new HomeListType(Conf.LIST_OTHER, getContext().getString(R.string.str_other), 30));
        // songGridView is null until makeTitleBar has run; homeListTypes is still built in that
        // case.
        if (songGridView != null) {
            songGridView.getAdapter().removeAll();
            songGridView.getAdapter().setAll(homeListTypes);
            songGridView.refresh();
        }

    }

    boolean isFirst;
    @Override
    public void onShow() {
        //第一次不刷新，后面再刷新
        if (isFirst) {
            isFirst = false;
        }else {
            refreshAll(0);
        }

        // A view change queues a refresh after 500 ms; onHide removes the listener under the same
        // class-name key.
        ViewChangeManager.getInstance().addViewChangeListener(getClass().getSimpleName(), () -> refreshAll(500));
    }

    private void refreshData() {
        addGridData();
        makeData();
    }

    /**
     * Posting to the list's queue runs the hide check on the UI thread later; if the page has been
     * hidden by then, nothing is queued.
     */
    private void refreshAll(long delayMillis) {

        myListView.post(new Runnable() {
            @Override
            public void run() {
                if (isHide()) {
                    return;
                }
                refreshListView(delayMillis);
            }
        });

    }

    @Override
    public void onHide() {
        // Cancels a pending refresh so that a hidden page does not reload.
        if (null != handler) {
            handler.removeMessages(1);
        }
        ViewChangeManager.getInstance().removeViewChangeListener(getClass().getSimpleName());
    }

}
