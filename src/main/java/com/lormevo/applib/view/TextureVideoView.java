/*
 * Plays one video path on a TextureView surface. The surface listener and setVideoPath both call
 * openVideo, which goes on only when the path and the surface are both set, so the two may arrive
 * in either order. openVideo first releases any earlier player, then prepares a new MediaPlayer on
 * the surface asynchronously. The prepared flag, set in the prepared callback, gates start and
 * pause. Destroying the texture releases the player and drops the surface; a new texture reopens
 * the same path.
 */
package com.lormevo.applib.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.lormevo.util.MyLog;

/**
 * Video view on a TextureView (so getBitmap() returns the current frame): a MediaPlayer is opened
 * on the texture once both the path and the surface are there.
 */
public class TextureVideoView extends TextureView {

    private String path;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MyVideoView.VideoListener videoListener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The Surface wraps the new texture, and openVideo starts playback here if a path
                // was set before the texture existed.
                surface = new Surface(surfaceTexture);
                openVideo();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The player is released before its surface, so it is never left drawing into a
                // released Surface.
                suspend();
                surface.release();
                surface = null;
                // Returning true tells the TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    /**
     * Read when the player is prepared, so it may be set after setVideoPath.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setVideoListener(MyVideoView.VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Ignored until the player is prepared.
     */
    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Releases the player; setVideoPath opens a new one.
     */
    public void suspend() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    private void openVideo() {
        if (path == null || surface == null) {
            return;
        }
        // A second path or a new surface replaces the player instead of adding one; this also
        // clears prepared until the new player's callback fires.
        suspend();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            // The flag is set before the listener runs, so a listener that calls start() gets
            // playback.
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (videoListener != null) {
                videoListener.onVideoSizeChanged(width, height);
            }
        });
        // On a bad path the error is only logged and prepared stays false, so start and pause do
        // nothing.
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }
    }
}
