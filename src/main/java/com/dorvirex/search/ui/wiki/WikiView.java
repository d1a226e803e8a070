package com.dorvirex.search.ui.wiki;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.wiki.entity.WikiEntity;

import java.util.List;

/**
 * 百科搜索View - 定义 UI 回调。
 */
public interface WikiView extends MvpView {

    /**
     * 显示百科列表
     */
    void showWikiList(boolean isRefresh, List<WikiEntity> dataList);

    /**
     * 获取当前搜索关键词
     */
    String getKeyword();

    /**
     * 隐藏加载动画
     */
    void onRefreshSuccess();

    /**
     * 显示结果（成功/失败）
     */
    void showResult(boolean success, String tag, String msg);

    /**
     * 显示错误信息
     */
    void loadError(String msg);

    /**
     * 显示提示消息
     */
    void onRefreshError(String message);

    /**
     * 更新总数显示
     */
    void updateTotalCount(int count);

    /**
     * 获取上下文
     */
    @Override
    FragmentActivity getActivity();
}
