/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
