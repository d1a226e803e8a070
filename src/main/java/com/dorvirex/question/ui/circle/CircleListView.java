package com.dorvirex.question.ui.circle;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.question.entity.QuestionCircleEntity;

import java.util.List;

public interface CircleListView extends MvpView {
    void showTitle(String title);
    void finishRefresh();
    void loadError(String msg);
    /**
     * The hasMore flag travels with each batch and tells whether another page may follow.
     */
    void showCircles(boolean hasMore, List<QuestionCircleEntity> circles);
    @Override
    FragmentActivity getActivity();
    void showMessage(String msg);
    void refreshError(String msg);
}
