/*
 * Abstract presenter for the message center. It loads its contents and the unread state.
 */
package com.dorvirex.my.ui.message;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 消息中心页 presenter。
 */
public abstract class MessagePresenter extends BasePresenter<MessageView> {


    public abstract void loadMessageCenter();


    public abstract void loadUnread();
}
