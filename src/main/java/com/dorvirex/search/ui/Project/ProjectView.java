/*
 * Lists the callbacks a project-search screen gives its presenter: subject lists with a refresh
 * flag, the keyword, emptiness, errors, results and messages. getActivity is redeclared to return
 * FragmentActivity, so callers get that type without a cast.
 */
package com.dorvirex.search.ui.Project;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.SubjectListEntity;

import java.util.List;

/**
 * 项目搜索 MVP-V 契约。
 */
public interface ProjectView extends MvpView {
    void showSubjectList(boolean isRefresh, List<SubjectListEntity> dataList);

    String getKeyword();

    void hideLoading14();

    boolean isEmpty();

    void loadError(String msg);

    void showResult(boolean success, String tag, String msg);

    void showMessage32(String message);

    @Override
    FragmentActivity getActivity();
}
