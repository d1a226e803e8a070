/*
 * Follow-task screen callbacks: it shows a TaskAttentionEntity and reports its task progress back
 * as an int.
 */
package com.dorvirex.my.ui.taskcenter.task.attention;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.TaskAttentionEntity;

public interface AttentionTaskView extends MvpView {
    
    /**
     * 显示关注任务数据
     */
    void showAttentionTask(TaskAttentionEntity entity);

    /**
     * Narrows MvpView's getActivity return type to FragmentActivity.
     */
    @Override
    FragmentActivity getActivity();
    
    /**
     * 获取任务进度
     */
    int getTaskProgress();
}
