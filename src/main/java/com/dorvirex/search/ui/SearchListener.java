package com.dorvirex.search.ui;

/**
 * 搜索页面事件回传接口：关键字变化 / 频道切换。
 */
public interface SearchListener {
    /**
     * 关键字变化
     */
    void onKeywordChanged(String keyword);

    /**
     * 当tab选中
     */
    void onTabSelected(int tabId);
}
