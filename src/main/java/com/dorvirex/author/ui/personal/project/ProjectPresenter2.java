/*
 * Abstract MvpPresenter for a ProjectView that declares the list accessor and the two loading
 * calls a concrete subclass must implement.
 */
package com.dorvirex.author.ui.personal.project;

import com.lib.base.base.mvp.MvpPresenter;
import com.dorvirex.api.module.author.entity.ProjectListEntity;

import java.util.List;

public abstract class ProjectPresenter2 extends MvpPresenter<ProjectView> {


    public abstract List<ProjectListEntity> getProjects();
    public abstract void loadProjects();
    public abstract void loadMoreProjects();

}
