/* Stand-in for ExoPlayer 2, which is not served. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
