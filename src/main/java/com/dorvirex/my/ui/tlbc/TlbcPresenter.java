/*
 * Abstract presenter for the Tlbc screen, bound to TlbcView; subclasses implement refresh,
 * load-more and access to the current MyTLBCEntity.Item list.
 */
package com.dorvirex.my.ui.tlbc;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MyTLBCEntity;

import java.util.List;

public abstract class TlbcPresenter extends BasePresenter<TlbcView> {
    
    /**
     * 刷新数据
     */
    public abstract void refresh();
    
    /**
     * 加载更多
     */
    public abstract void loadMore();
    
    /**
     * 获取当前列表项
     */
    public abstract List<MyTLBCEntity.Item> getItems();
}
