/*
 * Abstract presenter over PersonalProjectView declaring a refresh, a load-more call and access to
 * the current ProjectListEntity list.
 */
package com.dorvirex.author.ui.personal.project;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.author.entity.ProjectListEntity;

import java.util.List;

public abstract class PersonalProjectPresenter extends BasePresenter<PersonalProjectView> {

    public abstract void refreshProjects();

    public abstract void loadMoreProjects();

    public abstract List<ProjectListEntity> getProjectList();
}
