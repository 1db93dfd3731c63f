/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    @Override
    public List<Uri> getWindowUris() {
        List<Uri> windowUris = new ArrayList<>();
        for (MediaSource mediaSource : mediaSources) {
            windowUris.addAll(mediaSource.getWindowUris());
        }
        return windowUris;
    }
}
