/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class SimpleExoPlayerView extends FrameLayout {
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the player, unlike ExoPlayer's view.
     */
    public void setPlayer(Player player) {
    }
}
