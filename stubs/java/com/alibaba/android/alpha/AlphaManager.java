// Stand-in for the open-source startup task framework Alpha (com.alibaba.android.alpha): keeps the
// added start-up project and runs it off the main thread on start().
package com.alibaba.android.alpha;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlphaManager {
    private static volatile AlphaManager sInstance;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Task mProject;

    /**
     * The context is ignored here; Alpha uses it to find the current process.
     */
    private AlphaManager(Context context) {
    }

    public static AlphaManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AlphaManager.class) {
                if (sInstance == null) {
                    sInstance = new AlphaManager(context);
                }
            }
        }
        return sInstance;
    }

    public void addProject(Task project) {
        mProject = project;
    }

    public void start() {
        final Task project = mProject;
        mProject = null;
        if (project == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                project.run();
            }
        });
    }
}
