// Stand-in for the open-source startup task framework Alpha (com.alibaba.android.alpha): one named
// unit of start-up work.
package com.alibaba.android.alpha;

public abstract class Task {
    private final String mName;

    public Task(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract void run();
}
