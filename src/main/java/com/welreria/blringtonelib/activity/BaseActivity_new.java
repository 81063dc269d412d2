/*
 * AppCompat base activity extended by HomeActivity. It repeats BaseActivity's lifecycle hooks for
 * notifications and background ads. It adds helpers that colour the status and navigation bars or
 * make them transparent, each doing nothing below Lollipop, where these Window colour calls do not
 * exist. openActivity starts any activity class from any Context.
 */
package com.welreria.blringtonelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.MainApp;
import com.welreria.blringtonelib.logic.BackGroundAd;
import com.welreria.blringtonelib.logic.NotificationLogic;

public class BaseActivity_new extends AppCompatActivity {
    @Override
    public void onResume() {
        super.onResume();
        // The notification is refreshed for the activity stored in MainApp, which can be another
        // activity than this one, or null.
        NotificationLogic.show(MainApp.getActivity());
        BackGroundAd.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackGroundAd.getInstance().onStop(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationLogic.show(MainApp.getActivity());
    }

    public void setTopBottomBarTrans() {
        setTopBottomBarColor(Color.TRANSPARENT);
    }

    public void setTopBottomBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(1792);
            getWindow().setNavigationBarColor(color);
            getWindow().setStatusBarColor(color);
        }
    }

    public void setBottomBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
        }
    }

    public void setTopBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void setTopBarTrans() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(1792);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a non-activity context such as the application to start the
     * activity. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of cls to the top of
     * its task instead of creating another.
     */
    public static void openActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPackageName();
        getLocalClassName();
    }

    /**
     * Differs from setTopBarTrans in the visibility flags it passes and in catching and logging
     * any exception.
     */
    public void setWindowStatusBarTrans() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(1280);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
    }

    /**
     * color goes straight to setStatusBarColor, so it must be a color value, not a resource id.
     * Exceptions are logged, not rethrown.
     */
    public void setWindowStatusBarColor(Activity activity, int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // The window paints the status bar with the colour set by setStatusBarColor only
                // while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
    }

    /**
     * Lets anonymous classes in subclasses reach the activity as HomeActivity.this.getActivity().
     */
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
