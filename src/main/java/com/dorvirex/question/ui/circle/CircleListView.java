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
     * The isRefresh flag comes from the presenter and tells the view which kind of load produced
     * this list.
     */
    void showCircles(boolean isRefresh, List<QuestionCircleEntity> circles);
    @Override
    FragmentActivity getActivity();
    void showMessage(String msg);
    void refreshError(String msg);
}
