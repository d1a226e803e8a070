/*
 * Exposes one process-wide ExternalAudioSource through static methods, so a producer can configure
 * it, push PCM data and release it, while getData lets the native-facing class pull chunks. The
 * source is created only in the private constructor, which runs through getInstance, so every
 * static method needs getInstance to have run first or it dereferences null. The setters and
 * releaseExternalAudio always return 0; the write returns the source's status.
 */
package com.quaveren.externalInputAudio;

import java.nio.ByteBuffer;
import java.util.Arrays;

/*External Audio Record*/
/*ExternalAudioSource file is wrapper capture audio class*/


public class ExternalInputAudioSourceWrapper {

    private static final String TAG = "ExternalInputAudioSource";

    /*singleton AudioSource*/
    private static ExternalAudioSource audiosource;

    private static ExternalInputAudioSourceWrapper instance;

    private ExternalInputAudioSourceWrapper() {
        audiosource = new ExternalAudioSource();
    }

    public static int getChannelCount() {
        return audiosource.getChannelCount();
    }

    public static boolean getEnabled() {
        return audiosource.getEnabled();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance and a single source.
     */
    public static synchronized ExternalInputAudioSourceWrapper getInstance() {
        if (instance == null) {
            ExternalInputAudioSourceWrapper priv = new ExternalInputAudioSourceWrapper();
            instance = priv;
        }
        return instance;
    }

    public static int getSampleRate() {
        return audiosource.getSampleRate();
    }

    public static void registerLogListener(IInputAudioSource.LogListener LogListener) {
        ExternalAudioSource.registerLogListener(LogListener);
    }

    public static int releaseExternalAudio() {
        audiosource.release();
        return 0;
    }

    public static int setChannelCount(int channel) {
        audiosource.setChannelCount(channel);
        return 0;
    }

    public static int setExternalAudioParam(boolean Disabled, int SampleRate, int channel) {
        audiosource.setExternalAudioParam(Disabled, SampleRate, channel);
        return 0;
    }

    public static int setSampleRate(int rate) {
        audiosource.setSampleRate(rate);
        return 0;
    }

    public static int writeExternalAudioBuffer(byte[] buffer, int dataSize) {
        // Trims to the first dataSize bytes when that is smaller than the array, so 640 bytes with
        // dataSize 320 queues 320; a negative or larger dataSize passes the array whole.
        if (buffer != null && dataSize >= 0 && dataSize < buffer.length) {
            buffer = Arrays.copyOf(buffer, dataSize);
        }
        return audiosource.writeExternalAudioBuffer(buffer);
    }

    public ByteBuffer getData() {
        return audiosource.getDataForSend();
    }


}
