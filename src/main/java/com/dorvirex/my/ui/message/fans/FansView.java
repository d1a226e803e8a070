/*
 * Callbacks the fans screen implements: its presenter pushes MessageFansEntity pages with a
 * hasMore flag, ends the loading state, and reports short messages, toasts or load errors.
 */
package com.dorvirex.my.ui.message.fans;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MessageFansEntity;

import java.util.List;

/**
 * 粉丝列表视图接口
 */
public interface FansView extends MvpView {
    
    /**
     * 显示粉丝列表
     */
    void showFans(boolean hasMore, List<MessageFansEntity> fans);
    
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
     * Narrows MvpView's getActivity return type to FragmentActivity, so callers need no cast.
     */
    @Override
    FragmentActivity getActivity();
    
    /**
     * 加载错误
     */
    void loadError(String message);
}
