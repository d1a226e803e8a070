/*
 * Decides whether the app as a whole is in the foreground by watching activities resume and pause,
 * and notifies registered callbacks on each change. A resume counts as foreground at once. A pause
 * schedules a check 600 ms later that reports background only if no activity has resumed in
 * between, so moving between the app's own activities produces no background/foreground pair.
 * install creates and registers the shared instance on first use and returns it afterwards.
 */
package com.ralmetec.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by the first install call; later calls return it and ignore their application argument.
     */
    private static ForegroundMonitor instance = null;

    /**
     * new Handler() binds to the constructing thread's looper, so the monitor must be built on a
     * thread that has one.
     */
    private Handler handler;
    /**
     * Copy-on-write lets callbacks be added while a notification loop is iterating.
     */
    private List<ForegroundCallback> callbacks;
    private Runnable delayedCheck;
    private boolean isForeground = false;
    /**
     * Starts true and is cleared by every resume; the delayed check reads it to see whether a
     * resume has followed the last pause.
     */
    private boolean isPaused = true;

    public static ForegroundMonitor install(Application application){
        if (instance == null){
            instance = new ForegroundMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Constructing directly does not register the lifecycle callbacks; only install does.
     */
    public ForegroundMonitor() {
        handler = new Handler();
        callbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Duplicates are kept, so a callback added twice is notified twice.
     */
    public void addCallback(ForegroundCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        // On the first resume isForeground is still false, so the first activity shown triggers
        // onForeground.
        boolean wasBackground = !isForeground;
        isForeground = true;
        // Cancels a background check from an earlier pause, because an activity has come back
        // before it ran.
        if (delayedCheck != null) {
            handler.removeCallbacks(delayedCheck);
        }
        if (wasBackground) {
            for (ForegroundCallback callback : callbacks) {
                try {
                    callback.onForeground();
                } catch (Exception e) {
                    Log.i("ForegroundCallbacks",e.getMessage());
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;
        if (delayedCheck != null) {
            handler.removeCallbacks(delayedCheck);
        }
        // Each pause replaces the pending check. For example, if A pauses at 0 and B resumes at
        // 200, the check is removed and no callbacks fire. If nothing resumes, at 600 ms
        // isForeground becomes false and onBackground runs for each callback.
        handler.postDelayed(delayedCheck = new Runnable() {
            @Override
            public void run() {
                // Both flags are needed: isForeground skips a repeated background report, and
                // isPaused covers a resume that slipped in.
                if (isForeground && isPaused) {
                    isForeground = false;
                    for (ForegroundCallback callback : callbacks) {
                        try {
                            callback.onBackground();
                        } catch (Exception e) {
                            Log.i("ForegroundCallbacks",e.getMessage());
                        }
                    }
                }
            }
        }, 600);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * onForeground runs inside onActivityResumed, while onBackground runs later from the handler's
     * delayed check.
     */
    public interface ForegroundCallback {
        void onForeground();
        void onBackground();
    }

}
