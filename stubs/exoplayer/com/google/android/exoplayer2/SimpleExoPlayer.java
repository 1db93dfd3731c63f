/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private Timeline timeline = new Timeline(new ArrayList<>());
    private int windowIndex;
    private boolean playWhenReady;
    private int repeatMode;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        timeline = new Timeline(mediaSource.getWindowUris());
        windowIndex = 0;
        handler.removeCallbacksAndMessages(null);
        // Only posts BUFFERING, then READY, to the main looper, one task each, unlike ExoPlayer,
        // which loads the media.
        handler.post(() -> setPlaybackState(STATE_BUFFERING));
        handler.post(() -> setPlaybackState(STATE_READY));
    }

    public void seekTo(int windowIndex, long positionMs) {
        // Stores any index, unlike ExoPlayer, which throws for one outside the timeline.
        this.windowIndex = windowIndex;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        stop();
        playWhenReady = false;
    }

    private void setPlaybackState(int state) {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }
}
