/*
 * Abstract presenter for the invite task, bound to InviteTaskView; subclasses load the invite
 * code.
 */
package com.dorvirex.my.ui.taskcenter.task.invite;

import com.lib.base.base.mvp.BasePresenter;

public abstract class InviteTaskPresenter extends BasePresenter<InviteTaskView> {
    
    /**
     * 加载邀请码
     */
    public abstract void loadInviteCode();
}
