/*
 * Contract for an audio source that gives its format, an enabled flag, data chunks and release,
 * plus a callback for log text with an Android priority.
 */
package com.quaveren.externalInputAudio;

import android.util.Log;

import java.nio.ByteBuffer;

public interface IInputAudioSource {
    int sLogLevel = Log.ERROR;

    int getChannelCount();

    ByteBuffer getDataForSend();

    boolean getEnabled();

    int getSampleRate();

    void release();

    void setExternalAudioParam(boolean Disabled, int SampleRate, int channel);

    interface LogListener {
        void onLog(int priority, String content);
    }
}
