/*
 * Controls a native playout effect through a lazily created singleton. startPlayoutEffect creates
 * the native instance, sets the pitch and starts it, stopping at the first nonzero status.
 * updatePlayoutPitch sets the pitch again, and stopPlayoutEffect calls the native stop. Native
 * methods report success as 0.
 */
package com.quaveren.sound;

public class EMSoundEffect {
    public static class EffectConfigure {
        public float pitch = 1.0F;
    }

    static {
        // A load failure is only printed, so any later native call throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("emsoundeffect");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static EMSoundEffect inst = null;

    private EMSoundEffect() {
    }

    public static EMSoundEffect getInstance() {
        if (inst == null) {
            inst = new EMSoundEffect();
        }
        return inst;
    }

    //startPlayoutEffect
    public boolean startPlayoutEffect(EffectConfigure conf) {

        // A pitch of zero or below becomes 0.5 and is written back into the caller's conf.
        if (conf.pitch <= 0) {
            conf.pitch = 0.5f;
        }

        int r = nativeNewInstance();
        if (r != 0) {
            return false;
        }
        r = nativeSetPitch(conf.pitch);
        if (r != 0) {
            return false;
        }
        r = nativeStart();

        return r == 0;
    }

    public boolean stopPlayoutEffect() {
        int r = nativeStop();
        return r == 0;
    }

    public int updatePlayoutPitch(float pitch) {
        if (pitch <= 0) {
            pitch = 0.5f;
        }
        int r = nativeSetPitch(pitch);
        return r;
    }

    // private function
    private native int nativeNewInstance();

    private native int nativeStart();

    private native int nativeStop();

    private native int nativeSetPitch(float pitch);
}
