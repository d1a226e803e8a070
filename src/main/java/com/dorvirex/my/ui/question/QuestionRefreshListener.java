/*
 * Callback with a single onRefresh method for asking a question page to reload.
 */
package com.dorvirex.my.ui.question;

/**
 * 提问页面刷新监听接口
 */
public interface QuestionRefreshListener {
    void onRefresh();
}
