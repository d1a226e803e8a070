/*
 * Entry point called from native code for the shared external audio source: the field initializer
 * obtains the wrapper singleton, which creates the source, and each method then forwards to it.
 */
package com.quaveren.externalInputAudio;

import com.quaveren.CalledByNative;

import java.nio.ByteBuffer;

class ExternalInputAudioSource {
    private ExternalInputAudioSourceWrapper sourceWrapper = ExternalInputAudioSourceWrapper.getInstance();

    @CalledByNative
    ExternalInputAudioSource() {

    }

    @CalledByNative
    public int getChannelCount() {
        return ExternalInputAudioSourceWrapper.getChannelCount();
    }

    @CalledByNative
    public ByteBuffer getData() {
        return sourceWrapper.getData();
    }

    @CalledByNative
    public boolean getEnabled() {
        return ExternalInputAudioSourceWrapper.getEnabled();
    }

    @CalledByNative
    public int getSampleRate() {
        return ExternalInputAudioSourceWrapper.getSampleRate();
    }
}
