package com.dorvirex.search.ui.author;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.Author;

import java.util.List;

/**
 * 作者搜索View - 定义 UI 回调。
 */
public interface AuthorView extends MvpView {

    /**
     * 显示作者列表
     */
    void showAuthorList(boolean hasMore, List<Author> dataList);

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
    void onRefreshFailed(String message);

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
