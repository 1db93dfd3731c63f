/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.List;

public final class Timeline {
    private final List<Uri> windowUris;

    public Timeline(List<Uri> windowUris) {
        this.windowUris = windowUris;
    }

    public int getWindowCount() {
        return windowUris.size();
    }

    /** The stand-in's own. */
    public Uri getWindowUri(int windowIndex) {
        return windowUris.get(windowIndex);
    }
}
