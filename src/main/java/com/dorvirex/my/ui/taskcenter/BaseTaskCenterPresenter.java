/*
 * Abstract presenter for the task center, bound to TaskCenterView; subclasses load tasks and
 * expose them as a TaskItem list.
 */
package com.dorvirex.my.ui.taskcenter;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.my.enter.TaskItem;

import java.util.List;

public abstract class BaseTaskCenterPresenter extends BasePresenter<TaskCenterView> {
    
    /**
     * 加载任务数据
     */
    public abstract void loadTasks();
    
    /**
     * 获取任务列表
     */
    public abstract List<TaskItem> getTasks();
}
