/*
 * Hands out one wrapper per store name, so every caller that asks for the same name shares one
 * MMKV instance. Each getter passes its default straight to MMKV, and that default is returned
 * when the key is absent. Each setter is a direct encode.
 */
package com.dorvirex.data.util;

import android.content.Context;

import com.lib.component.ComponentApplication;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key-value stores ("cache", "user", ...), one MMKV id each. Values are written at once.
 */
public final class SpUtils {

    /**
     * Holds the wrapper for each store name; it is only read or written inside the synchronized
     * getInstance.
     */
    private static final Map<String, SpUtils> stores = new HashMap<>();

    private final MMKV kv;

    private SpUtils(String name) {
        kv = MMKV.mmkvWithID(name);
    }

    /**
     * Synchronized so that two threads asking for a new name at the same moment cannot build two
     * wrappers for it. MMKV must already be initialised, because the constructor opens the store.
     */
    public static synchronized SpUtils getInstance(String name) {
        SpUtils store = stores.get(name);
        if (store == null) {
            store = new SpUtils(name);
            stores.put(name, store);
        }
        return store;
    }

    /** The application context, for code that has none of its own (the Room database). */
    public static Context getApplication() {
        return ComponentApplication.getInstance();
    }

    /** Returns "" when the key is missing. */
    public String getString(String key) {
        return kv.decodeString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    public void putString(String key, String value) {
        kv.encode(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv.decodeBool(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        kv.encode(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return kv.decodeInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        kv.encode(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return kv.decodeLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        kv.encode(key, value);
    }

    /**
     * Tells apart a key stored with a value equal to the default from a missing key, which the
     * typed getters cannot do.
     */
    public boolean contains(String key) {
        return kv.containsKey(key);
    }

    public void remove(String key) {
        kv.removeValueForKey(key);
    }
}
