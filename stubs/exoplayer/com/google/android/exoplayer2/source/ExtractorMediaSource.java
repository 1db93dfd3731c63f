/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.Collections;
import java.util.List;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
            ExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        // Ignores the data source, extractors, handler and listener, unlike ExoPlayer.
        this.uri = uri;
    }

    @Override
    public List<Uri> getWindowUris() {
        return Collections.singletonList(uri);
    }
}
