/*
 * Abstract presenter for the follow task, bound to AttentionTaskView; subclasses follow a target
 * by id.
 */
package com.dorvirex.my.ui.taskcenter.task.attention;

import com.lib.base.base.mvp.BasePresenter;

public abstract class AttentionTaskPresenter extends BasePresenter<AttentionTaskView> {
    
    /**
     * 关注目标
     */
    public abstract void followTarget(String targetId);
}
