/*
 * Declares, as abstract operations, the subject list presenter: one getter for all subjects and
 * another for a separate featured list, plus fetchSubjects, refresh2 and loadMore.
 */
package com.dorvirex.information.ui.recommend.subject.list;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse;

import java.util.List;

public abstract class SubjectListPresenter2 extends BasePresenter<SubjectListView> {
    public abstract List<SubjectDetailWrapResponse.SubjectDetailEntity> getSubjects();

    public abstract  List<SubjectDetailWrapResponse.SubjectDetailEntity> getFeaturedSubjects();

    public abstract void fetchSubjects();

    public abstract void refresh2();

    public abstract void loadMore();
}
