/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

public interface MediaSource {
    /** The stand-in's own: the media of each window, in order. */
    List<Uri> getWindowUris();
}
