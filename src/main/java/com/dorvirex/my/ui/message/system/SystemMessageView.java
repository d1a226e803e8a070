/*
 * Callbacks the system message screen implements: the presenter pushes MessageListEntity pages
 * with a hasMore flag, updates the unread count, ends loading, and reports messages, toasts or
 * load errors.
 */
package com.dorvirex.my.ui.message.system;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MessageListEntity;

import java.util.List;

/**
 * 系统消息页面视图接口
 */
public interface SystemMessageView extends MvpView {
    
    /**
     * 显示消息列表
     */
    void showMessages(boolean hasMore, List<MessageListEntity> messages);
    
    /**
     * 更新未读数量
     */
    void updateUnreadCount(int count);
    
    /**
     * 隐藏 Loading
     */
    void hideLoading();
    
    /**
     * 显示短消息
     */
    void showMessage(String message);
    
    /**
     * 显示Toast
     */
    void showToast(String message);

    /**
     * Overrides MvpView's getActivity with the narrower FragmentActivity return type, so
     * presenters get a FragmentActivity without casting.
     */
    @Override
    FragmentActivity getActivity();
    
    /**
     * 加载错误
     */
    void loadError(String message);
}
