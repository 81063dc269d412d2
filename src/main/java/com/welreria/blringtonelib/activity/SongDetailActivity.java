/*
 * Shows a SongDetailView over the lock screen with the display kept on, and forwards resume and
 * pause to the view. The keyguard is disabled in onCreate and re-enabled in onDestroy through the
 * same lock object held in kl.
 */
package com.welreria.blringtonelib.activity;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.lormevo.android.util.PermissionUtil;
import com.welreria.blringtonelib.view.songdetail.SongDetailView;

public class SongDetailActivity extends BaseActivity {

    SongDetailView contentView;
    /**
     * Held so that onDestroy re-enables the exact lock created in onCreate; it stays null if
     * getting the service or creating the lock throws.
     */
    KeyguardManager.KeyguardLock kl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //锁屏显示
        try {
            KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            kl = km.newKeyguardLock("keyguard");
            kl.disableKeyguard();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTopBottomBarTrans();

        contentView = new SongDetailView(this);
        setContentView(contentView);
    }

    /**
     * Asks for the file storage permission group through PermissionUtil and passes the outcome to
     * the caller's listener.
     */
    public void requestPermissions(PermissionUtil.PermissionListener permissionListener){
        PermissionUtil.requestPermissions(this, PermissionUtil.PERMISSION_FILE_STORAGE,permissionListener);
    }



    @Override
    public void onResume() {
        super.onResume();
        if (contentView != null)
            contentView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        contentView.onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The lock screen comes back once this screen is gone.
        if (kl != null) {
            kl.reenableKeyguard();
        }
    }

}
