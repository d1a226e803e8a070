/*
 * Display callbacks for the subject list: subjects with a boolean flag, further subjects without
 * one, and error, notice and alert text.
 */
package com.dorvirex.information.ui.recommend.subject.list;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse;

import java.util.List;

public interface SubjectListView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void loadError(String msg);

    void showNotice(String msg);

    /**
     * Returns void, unlike SubjectListPresenter2.getSubjects, which returns a list; the two are
     * not interchangeable.
     */
    void getSubjects();

    void showAlert(String msg);

    void showSubjects(boolean equals, List<SubjectDetailWrapResponse.SubjectDetailEntity> data);

    void showMoreSubjects(List<SubjectDetailWrapResponse.SubjectDetailEntity> data);
}
