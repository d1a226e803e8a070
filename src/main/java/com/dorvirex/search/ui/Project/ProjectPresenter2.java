/*
 * Declares the operations a concrete project-search presenter must supply for its ProjectView: an
 * initial load, a subject request taking a refresh flag, and access to the subjects held so far.
 */
package com.dorvirex.search.ui.Project;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.information.entity.SubjectListEntity;

import java.util.List;

/**
 * 项目搜索 Presenter 基类。
 */
public abstract class ProjectPresenter2 extends BasePresenter<ProjectView> {
    public abstract void loadData();

    public abstract void requestSubjects(boolean isRefresh);

    public abstract List<SubjectListEntity> getSubjectList();
}
