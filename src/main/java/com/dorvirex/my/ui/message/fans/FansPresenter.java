/*
 * Abstract presenter for the fans list, typed to FansView through BasePresenter; concrete
 * subclasses supply refresh, load-more and read access to the current MessageFansEntity list.
 */
package com.dorvirex.my.ui.message.fans;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MessageFansEntity;

import java.util.List;

public abstract class FansPresenter extends BasePresenter<FansView> {
    
    /**
     * 刷新粉丝列表
     */
    public abstract void refresh();
    
    /**
     * 加载更多粉丝
     */
    public abstract void loadMore();
    
    /**
     * 获取当前粉丝列表
     */
    public abstract List<MessageFansEntity> getFans();
}
