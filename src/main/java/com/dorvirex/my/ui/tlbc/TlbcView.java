/*
 * Callbacks the Tlbc screen implements: a summary from the whole MyTLBCEntity, its item list with
 * an isRefresh flag, an empty hint, messages, toasts and load errors.
 */
package com.dorvirex.my.ui.tlbc;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MyTLBCEntity;

import java.util.List;

/**
 * TLBC 页面视图接口
 */
public interface TlbcView extends MvpView {
    
    /**
     * 显示汇总数据
     */
    void showSummary(MyTLBCEntity entity);
    
    /**
     * 显示列表数据
     */
    void showItems(boolean isRefresh, List<MyTLBCEntity.Item> items);
    
    /**
     * 显示短消息
     */
    void showMessage(String message);

    void showEmptyView(String hint);
    
    /**
     * 显示Toast
     */
    void showToast(String message);

    /**
     * Narrows MvpView's getActivity return type to FragmentActivity, so the presenter needs no
     * cast.
     */
    @Override
    FragmentActivity getActivity();
    
    /**
     * 加载错误
     */
    void loadError(String message);
}
