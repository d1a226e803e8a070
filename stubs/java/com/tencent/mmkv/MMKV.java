// Stand-in for com.tencent.mmkv.MMKV (Tencent's key-value store). The real library keeps its data
// in a native library that cannot load on the JVM; this one keeps each MMKV id in the
// SharedPreferences file of the same name, so values persist across instances like the real store.
// The crypt key is accepted and not applied. Only the members the app calls are here.
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private SharedPreferences prefs;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /** Sets the root folder; the stand-in only records it and returns it, as the real call does. */
    public static String initialize(String dir) {
        // The library also loads its native code here, and mmkvWithID throws when initialize was
        // never called. This stub only records the folder, stores nothing under it, and lookups
        // work without it.
        rootDir = dir;
        return dir;
    }

    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * Here mode and cryptKey are ignored and one object is kept per id in this process. The
     * library opens the store with the given process mode and encryption key.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID);
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public String mmapID() {
        return mmapID;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = currentApplication().getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** The application of this process, found the way the platform itself keeps it. */
    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("MMKV: no application in this process yet");
            }
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MMKV: cannot reach the application", e);
        }
    }

    public boolean encode(String key, String value) {
        // The commit result is not checked here, so true comes back whatever happens. The
        // library's encode returns whether the write succeeded.
        prefs().edit().putString(key, value).commit();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs().edit().putInt(key, value).commit();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs().edit().putLong(key, value).commit();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).commit();
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public void clearAll() {
        prefs().edit().clear().commit();
    }
}
