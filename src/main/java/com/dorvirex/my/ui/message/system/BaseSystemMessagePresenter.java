/*
 * Abstract presenter for the system message list, bound to SystemMessageView via BasePresenter;
 * subclasses implement refresh, load-more, clear-all, list access, and a delete that receives both
 * the message id and its list position.
 */
package com.dorvirex.my.ui.message.system;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MessageListEntity;

import java.util.List;

public abstract class BaseSystemMessagePresenter extends BasePresenter<SystemMessageView> {
    
    /**
     * 刷新消息列表
     */
    public abstract void refresh();
    
    /**
     * 加载更多消息
     */
    public abstract void loadMore();
    
    /**
     * 删除消息
     */
    public abstract void deleteMessage(String messageId, int position);
    
    /**
     * 清空所有消息
     */
    public abstract void clearAll();
    
    /**
     * 获取当前消息列表
     */
    public abstract List<MessageListEntity> getMessages();
}
