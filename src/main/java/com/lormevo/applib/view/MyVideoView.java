/*
 * Plays a video in a TextureVideoView that fills this view; initPage creates that child, so the
 * other methods need it to have run. setVideoPathAndPlay loads a path and, once the player is
 * prepared, starts muted looping playback, keeps the MediaPlayer and tells the listener.
 */
package com.lormevo.applib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyView;

public class MyVideoView extends MyView {
    VideoListener videoListener;
    private TextureVideoView textureVideoView;
    private MediaPlayer mediaPlayer;
    public MyVideoView(Context context) {
        super(context);

    }

    @Override
    public void initPage(Context context) {
        textureVideoView = new TextureVideoView(context);
        textureVideoView.setLayoutParams(new MyLayout(UI.MATCH_PARENT,UI.MATCH_PARENT).get());
        addView(textureVideoView);

    }

    public void setVideoPathAndPlay(String path)
    {
        textureVideoView.setVideoPath(path);

        // Registered after setVideoPath; playback begins only inside this callback, not on return
        // from the method.
        textureVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                MyVideoView.this.mediaPlayer = mediaPlayer;
                // Zero for both left and right channels mutes the sound.
                mediaPlayer.setVolume(0,0);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                if(videoListener!=null)
                {
                    videoListener.onStart();
                }
            }
        });
    }

    public void start()
    {
        textureVideoView.start();
    }
    public void pause()
    {
        textureVideoView.pause();
    }
    public void release()
    {textureVideoView.suspend();}

    /**
     * Returns the texture view's current frame as a Bitmap.
     */
    public Bitmap getShot() {return textureVideoView.getBitmap();}

    /**
     * The listener is kept here for onStart and also handed to the texture view.
     */
    public void setVideoListener(VideoListener videoListener) {this.videoListener = videoListener;
        textureVideoView.setVideoListener(videoListener);
    }

    public interface VideoListener
    {
        public void onStart();
        public void onVideoSizeChanged(int width,int height);
    }
}
