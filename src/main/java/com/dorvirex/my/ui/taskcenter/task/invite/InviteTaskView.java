/*
 * Invite-task screen callbacks: it displays an InviteCodeEntity and returns its host
 * FragmentActivity.
 */
package com.dorvirex.my.ui.taskcenter.task.invite;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.InviteCodeEntity;

public interface InviteTaskView extends MvpView {

    /**
     * Narrows MvpView's getActivity return type to FragmentActivity.
     */
    @Override
    FragmentActivity getActivity();
    
    /**
     * 显示邀请码
     */
    void showInviteCode(InviteCodeEntity entity);
}
