/*
 * Lists the callbacks a question-search screen gives its presenter: lists of nested
 * QuestionListEntity items with a refresh flag, the keyword, refresh success or error, results and
 * load errors. getActivity is redeclared to return FragmentActivity.
 */
package com.dorvirex.search.ui.question;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;

import java.util.List;

/**
 * 问答搜索 MVP-V 契约。
 */
public interface QuestionView extends MvpView {
    void showQuestionList(boolean isRefresh, List<QuestionListWrapEntity.QuestionListEntity> dataList);

    String getKeyword();

    void onRefreshSuccess();

    void showResult(boolean success, String tag, String msg);

    void onRefreshError(String message);

    @Override
    FragmentActivity getActivity();
    void loadError(String msg);
}
