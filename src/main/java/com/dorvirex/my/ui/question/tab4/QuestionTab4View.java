/*
 * Callbacks the fourth question tab implements; showQuestions receives the MyQuestionEntity list
 * with an isRefresh flag, and other methods stop loading, finish a refresh, show an empty hint or
 * report errors.
 */
package com.dorvirex.my.ui.question.tab4;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MyQuestionEntity;

import java.util.List;

/**
 * 提问Tab4视图接口
 */
public interface QuestionTab4View extends MvpView {
    
    /**
     * 显示问题列表
     */
    void showQuestions(boolean isRefresh, List<MyQuestionEntity> questions);
    
    /**
     * 隐藏加载状态
     */
    void hideLoading();

    void refreshComplete();

    void showEmptyView(String hint);

    /**
     * 显示提示信息
     */
    void showMessage(String message);
    
    /**
     * 显示Toast提示
     */
    void showToast(String message);

    /**
     * Narrows MvpView's getActivity return type to FragmentActivity, so the tab presenter needs no
     * cast.
     */
    @Override
    FragmentActivity getActivity();
    
    /**
     * 加载错误
     */
    void loadError(String error);
}
