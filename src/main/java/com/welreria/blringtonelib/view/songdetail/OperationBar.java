/*
 * Builds a centered row of five player controls, like, share, set-ringtone, play mode and song
 * list, with a loading overlay on top of the ringtone button. Like and play mode read and update
 * shared state in LikeLogic, SoundPool and PlayerManager. Setting a ringtone is a chain of steps:
 * loadAd shows an interstitial, onAdNeedDis calls trySetRingtone, and that method checks the
 * write-settings permission and the audio cache. It then sets the ringtone through setRingtone,
 * either directly or after the cache loads. onShow and onHide register and remove a
 * ViewChangeManager listener that re-syncs the like button.
 */
package com.welreria.blringtonelib.view.songdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.AppUtil;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.PermissionUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.RingtoneLogic;
import com.welreria.blringtonelib.logic.Router;
import com.welreria.blringtonelib.logic.player.AudioCacheFile;
import com.welreria.blringtonelib.logic.player.PlayerManager;
import com.welreria.blringtonelib.logic.player.SoundPool;
import com.welreria.blringtonelib.view.common.btn.MyImageBtn;
import com.welreria.blringtonelib.view.common.btn.MyToggleBtn;

import java.io.File;

public class OperationBar extends MyView {

    MyImageBtn ringtoneSetBtn;
    MyToggleBtn likeBtn;
    MyImageBtn shareBtn;
    MyImageView playModeBtn;
    MyImageBtn musicListBtn;
    LoadingView loadingView;

    public OperationBar(Context context) {
        super(context);
    }

    @Override
    public void initPage(final Context context) {
        int itemSize = DisplayUtil.DIP_40;
        int itemMargin = DisplayUtil.DIP_40;

        ringtoneSetBtn = new MyImageBtn(context);
        ringtoneSetBtn.setBitmap(AppResource.getBitmap("ui","ic_ringtone.png"));
        // The ringtone button is the central anchor: share and like chain to its left, and play
        // mode and music list chain to its right.
        ringtoneSetBtn.makeLayout(itemSize,itemSize).centerV().center();
        ringtoneSetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting a ringtone goes through an interstitial ad first. trySetRingtone runs only
                // from onAdNeedDis.
                loadAd();
            }
        });

        shareBtn = new MyImageBtn(context);
        shareBtn.setBitmap(AppResource.getBitmap("ui","ic_share.png"));
        shareBtn.makeLayout(itemSize,itemSize).centerV().leftOf(ringtoneSetBtn).rightMargin(itemMargin);
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fixed text Conf.shareStr through the system chooser; the null title
                // leaves the chooser's default heading.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, Conf.shareStr);
                context.startActivity(Intent.createChooser(intent, null));
            }
        });

        likeBtn = new MyToggleBtn(context);
        // The initial like state comes from SoundPool's main sound, the same source that the click
        // handler and refreshAll use.
        likeBtn.setSelect(LikeLogic.isLike(SoundPool.getInstance().getMainSound()));
        likeBtn.setBitmap(AppResource.getBitmap("ui","ic_unlike.png"),AppResource.getBitmap("ui","ic_like.png"));
        likeBtn.makeLayout(itemSize,itemSize).centerV().leftOf(shareBtn).rightMargin(itemMargin);
        likeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current main sound is read at click time, and the button state is then read
                // back from LikeLogic instead of being flipped locally, so it always matches the
                // stored like state.
                Song s = SoundPool.getInstance().getMainSound();
                if (LikeLogic.isLike(s)){
                    LikeLogic.removeSong(s);
                }else{
                    LikeLogic.addSong(s);
                }
                likeBtn.setSelect(LikeLogic.isLike(SoundPool.getInstance().getMainSound()));
            }
        });

        playModeBtn = new MyImageView(context);
        playModeBtn.setImageBitmap(AppResource.getBitmap(PlayerManager.getInstance().getPlayMode().icon));
        playModeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeMode runs before the icon is reloaded, so the icon shows the new mode.
                PlayerManager.getInstance().changeMode();
                playModeBtn.setImageBitmap(AppResource.getBitmap(PlayerManager.getInstance().getPlayMode().icon));
            }
        });
        playModeBtn.makeLayout(itemSize,itemSize).centerV().rightOf(ringtoneSetBtn).leftMargin(itemMargin);

        musicListBtn = new MyImageBtn(context);
        musicListBtn.setBitmap(AppResource.getBitmap("ui","ic_musiclist.png"));
        musicListBtn.makeLayout(itemSize,itemSize).centerV().rightOf(playModeBtn).leftMargin(itemMargin);
        musicListBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.openMusicList(context);
            }
        });

        loadingView = new LoadingView(context);
        loadingView.gone();
        // The overlay has the ringtone button's size and anchor, so when shown it covers that
        // button exactly.
        loadingView.makeLayout(itemSize,itemSize).centerV().center();
        // This empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the ringtone button underneath.
        loadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        addView(ringtoneSetBtn);
        addView(likeBtn);
        addView(shareBtn);
        addView(playModeBtn);
        addView(musicListBtn);
        addView(loadingView);

        refreshAll();

    }

    private void trySetRingtone(final Context context) {
        // The song is taken from currentLoadingSong at call time and is dereferenced without a
        // null check in the branches below.
        final Song song = PlayerManager.getInstance().currentLoadingSong;

        // All of the work is inside this API 23+ branch, where writing system settings requires
        // the user's explicit grant.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0及以上版本，需要通过intent跳转到设置界面
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK lets the settings screen start even when the context is not an
                // Activity; after granting, the user has to start the flow again.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (song.isHaveCurCache()){
                setRingtone(song,context);
            }else{
                if (loadingView != null){
                    loadingView.show();
                }
                song.startLoadCurCache(new AudioCacheFile.AudioCacheFileListener() {
                    @Override
                    public void onLoaded(AudioCacheFile audioCacheFile, int type, String source) {
                        // The song is read back from the cache file's "song_cur" tag rather than
                        // from the captured variable, so the song the file belongs to is the one
                        // used.
                        Song song = (Song) audioCacheFile.getTag("song_cur");
                        setRingtone(song,context);
                        hideLoadingView();
                    }

                    @Override
                    public void onLoading(AudioCacheFile audioCacheFile, long currentSize, long totalSize) {

                    }

                    @Override
                    public void onLoadError(AudioCacheFile audioCacheFile, String msg) {
                        hideLoadingView();
                        // On a load error, the overlay is hidden and a short failure tip is shown;
                        // no retry is made.
                        AppUtil.showTips(context,"Set Ringtone Fail");
                    }
                });
            }
        }

    }

    /**
     * Posting to loadingView runs gone() on the UI thread, since this is called from ad, cache and
     * permission callbacks.
     */
    private void hideLoadingView(){
        if (loadingView != null){
            loadingView.post(new Runnable() {
                @Override
                public void run() {
                    loadingView.gone();
                }
            });
        }
    }

    /**
     * The granted and denied callbacks run the same code, so the ringtone is attempted whatever
     * the storage permission result is; isTryAgain returning false means no second request is
     * made.
     */
    private void setRingtone(final Song song ,final Context context){
        PermissionUtil.requestPermissions(context, PermissionUtil.PERMISSION_FILE_STORAGE, new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                ringtoneSetBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        // The ringtone is set only when the song and its cache file path are both
                        // non-null; otherwise a failure tip is shown.
                        if (song != null && song.getCacheCurFile() != null){
                            RingtoneLogic.getRingtoneLogic().setRingtoneImpl(song,new File(song.getCacheCurFile()));
                            hideLoadingView();
                        }else{
                            // The application context is used for the tip, so it does not rely on
                            // the view's context.
                            AppUtil.showTips(MainApp.getAppContext(),"Set Ringtone Fail");
                        }
                    }
                });

            }

            @Override
            public void onDenied(String[] permissions) {
                ringtoneSetBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (song != null && song.getCacheCurFile() != null){
                            RingtoneLogic.getRingtoneLogic().setRingtoneImpl(song,new File(song.getCacheCurFile()));
                            hideLoadingView();
                        }else{
                            AppUtil.showTips(MainApp.getAppContext(),"Set Ringtone Fail");
                        }
                    }
                });
            }

            @Override
            public boolean isTryAgain() {
                return false;
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshAll();
        // The listener is keyed by the class's simple name and is removed under the same key in
        // onHide.
        ViewChangeManager.getInstance().addViewChangeListener(getClass().getSimpleName(), () -> refreshAll());
    }

    /**
     * The like state is logged, and the button update is posted to the UI thread so that change
     * notifications from any thread are handled.
     */
    private void refreshAll(){
        if (likeBtn != null){
            Log.d("OperationBar","refreshAll" + LikeLogic.isLike(SoundPool.getInstance().getMainSound()));
            likeBtn.post(new Runnable() {
                @Override
                public void run() {
                    likeBtn.setSelect(LikeLogic.isLike(SoundPool.getInstance().getMainSound()));
                }
            });
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        ViewChangeManager.getInstance().removeViewChangeListener(getClass().getSimpleName());
    }

    private void loadAd() {
        // The overlay is shown before the ad request. Both ad callbacks, and a request that
        // throws, hide it; only onAdNeedDis continues to trySetRingtone.
        if (loadingView != null){
            loadingView.show();
        }
        try {
            // The interstitial is tied to the hosting Activity, while trySetRingtone later
            // receives the view's own context.
            AdmobAd.loadInterstitialAd(getActivity(), new AdmobAd.AdClick() {
                @Override
                public void onAdNeedDis() {
                    hideLoadingView();
                    trySetRingtone(getContext());
                }

                @Override
                public void onAdShow() {
                    hideLoadingView();
                }
            });
        }catch (Exception e){
            // A failed request only hides the overlay and never reaches trySetRingtone, so the
            // ringtone is not set.
            e.printStackTrace();
            hideLoadingView();
        }
    }

}
