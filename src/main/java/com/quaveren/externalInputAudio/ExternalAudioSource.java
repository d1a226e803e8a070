/*
 * Buffers PCM audio pushed by an external producer so a consumer can pull it one chunk at a time,
 * and holds the sample rate, channel count and a flag that the consumer reads.
 * writeExternalAudioBuffer copies each byte array into a direct ByteBuffer at the tail of a
 * bounded queue, and readExternalAudioBuffer (reached through getDataForSend) takes from the head,
 * so chunks come out in write order. Both sides hold the same monitor, wait at most 10 ms for room
 * or data, and call notifyAll so a waiting peer retries at once. Messages go through a static log
 * listener shared by all instances.
 */
package com.quaveren.externalInputAudio;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class ExternalAudioSource implements IInputAudioSource {

    /**
     * Upper bound on queued chunks; a write that finds this many waits up to 10 ms, then returns
     * -2 if there is still no room.
     */
    private static final int CACHED_BUFFER_SIZE = 500;

    private static final String TAG = "ExternalInputAudio";

    /**
     * Default listener forwards to the Android log; registerLogListener replaces it for every
     * instance, since the field is static.
     */
    private static IInputAudioSource.LogListener sLogListener = (priority, content) -> Log.i(TAG, content);

    private int channelCount = 1;

    private int sampleRate = 16000;

    private boolean micDisable = false;

    int writeBufferCount = 0;

    int readBufferCount = 0;

    /**
     * Both counters reset on reaching this value, so one read message and one write message are
     * logged per 1000 chunks.
     */
    int logBufferCount = 1000;

    private final ArrayDeque<ByteBuffer> pcmDataCachedQueue = new ArrayDeque<>(CACHED_BUFFER_SIZE);

    /**
     * Monitor that guards the queue and the counters, and that reader and writer wait on and
     * notify.
     */
    Object lock = new Object();

    /**
     * Returns the oldest chunk, or null if none arrives within about 10 ms, so the caller is never
     * blocked much longer than that.
     */
    private ByteBuffer readExternalAudioBuffer() {
        synchronized (lock) {
            if (pcmDataCachedQueue.isEmpty()) {
                try {
                    lock.wait(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Checked again after the wait, because wait can return on timeout, on a notify or
            // spuriously while the queue is still empty.
            if (!pcmDataCachedQueue.isEmpty()) {
                ByteBuffer ret = pcmDataCachedQueue.pollFirst();
                readBufferCount += 1;
                if (readBufferCount == logBufferCount) {
                    sLogListener.onLog(Log.ERROR, "[" + TAG + "] readExternalAudioBuffer Succeed bufferSize: " + ret.array().length);
                    readBufferCount = 0;
                }
                // Wakes a writer that may be waiting because the queue was full.
                lock.notifyAll();

                return ret;
            }
            lock.notifyAll();
        }
        return null;
    }

    public static void registerLogListener(IInputAudioSource.LogListener LogListener) {
        if (LogListener != null) {
            sLogListener = LogListener;
        }
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public ByteBuffer getDataForSend() {
        return readExternalAudioBuffer();
    }

    @Override
    public boolean getEnabled() {
        return micDisable;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public void release() {
        if (pcmDataCachedQueue != null) {
            synchronized (lock) {
                // Drops every queued chunk unread and wakes any waiting reader or writer, which
                // then sees an empty queue.
                pcmDataCachedQueue.clear();
                lock.notifyAll();
            }
        }
    }

    public void setChannelCount(int channel) {
        channelCount = channel;
    }

    @Override
    public void setExternalAudioParam(boolean Disabled, int SampleRate, int channel) {
        sLogListener.onLog(Log.ERROR, "[" + TAG + "] Try to create ExternalAudio " + " Disabled: " + Disabled + ", SampleRate: " + SampleRate + ", channel: " + channel);
        micDisable = Disabled;
        sampleRate = SampleRate;
        channelCount = channel;
    }

    public void setSampleRate(int rate) {
        sampleRate = rate;
    }

    /**
     * Returns 0 when the chunk is queued, -1 if the deque refuses it, and -2 if the queue is still
     * full after the wait.
     */
    public int writeExternalAudioBuffer(byte[] buffer) {
        synchronized (lock) {
            if (pcmDataCachedQueue.size() == CACHED_BUFFER_SIZE) {
                try {
                    lock.wait(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (pcmDataCachedQueue.size() < CACHED_BUFFER_SIZE) {
                // Each chunk gets its own buffer, and put copies the bytes, so later changes to
                // the caller's array do not reach queued data.
                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length);
                byteBuffer.put(buffer);
                // put leaves the position at the end; rewinding to 0 lets the reader see every
                // byte, so a 320-byte chunk reads from 0 to 320.
                byteBuffer.position(0);
                boolean ret = pcmDataCachedQueue.offerLast(byteBuffer);

                if (ret) {
                    writeBufferCount += 1;
                    if (writeBufferCount == logBufferCount) {
                        sLogListener.onLog(Log.ERROR, "[" + TAG + "] writeExternalAudioBuffer Succeed " + " dataSize: " + buffer.length);
                        writeBufferCount = 0;
                    }
                    lock.notifyAll();
                    return 0;
                }
                sLogListener.onLog(Log.ERROR, "[" + TAG + "] writeExternalAudioBuffer Failed " + " dataSize: " + buffer.length);

                lock.notifyAll();
                return -1;
            }
            sLogListener.onLog(Log.ERROR, "[" + TAG + "] ExternalAudioBuffer is Full");

            lock.notifyAll();
            return -2;
        }
    }
}
