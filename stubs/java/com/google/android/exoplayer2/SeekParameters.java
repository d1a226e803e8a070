// Stand-in for the media player library's SeekParameters (ExoPlayer 2): how a seek may snap to a
// sync frame, given as tolerances before and after the target position in microseconds.
package com.google.android.exoplayer2;

public final class SeekParameters {
    /** Seek to the first sync frame at or after the requested position. */
    public static final SeekParameters NEXT_SYNC = new SeekParameters(0, Long.MAX_VALUE);

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
