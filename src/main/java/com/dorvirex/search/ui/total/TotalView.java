package com.dorvirex.search.ui.total;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

/**
 * 综合搜索 View 接口 - 定义 UI 回调契约。
 */
public interface TotalView extends MvpView {

    /**
     * 显示搜索结果（成功/失败）
     */
    void showResult(boolean success, String keyword, String msg);

    /**
     * 隐藏加载动画/指示器
     */
    void refreshComplete();

    /**
     * 获取当前搜索关键词
     */
    String getKeyword();

    /**
     * 获取关联的Activity上下文
     */
    @Override
    FragmentActivity getActivity();

    /**
     * 显示提示消息
     */
    void refreshError(String message);

    /**
     * 更新总结果数
     */
    void updateTotalCount(int count);
}
