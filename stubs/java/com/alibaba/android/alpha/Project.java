// Stand-in for the open-source startup task framework Alpha (com.alibaba.android.alpha): a group of
// tasks run one after another, itself a task.
package com.alibaba.android.alpha;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Project extends Task {
    private final List<Task> mTasks;

    private Project(String name, List<Task> tasks) {
        super(name);
        this.mTasks = Collections.unmodifiableList(tasks);
    }

    public List<Task> getTasks() {
        return mTasks;
    }

    @Override
    public void run() {
        // Tasks run in order on the caller's thread, unlike Alpha, which schedules them on a
        // thread pool.
        for (Task task : mTasks) {
            task.run();
        }
    }

    public static class Builder {
        private final List<Task> mTasks = new ArrayList<>();
        private String mName = "AlphaProject";

        public Builder add(Task task) {
            mTasks.add(task);
            return this;
        }

        public Builder setProjectName(String name) {
            mName = name;
            return this;
        }

        public Project create() {
            return new Project(mName, new ArrayList<>(mTasks));
        }
    }
}
