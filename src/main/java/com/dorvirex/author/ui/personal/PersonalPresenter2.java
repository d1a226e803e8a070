/*
 * Abstract presenter over PersonalView declaring follow and unfollow calls for users and projects
 * by id, a refresh, and a getter for the current PersonalDetailEntity.
 */
package com.dorvirex.author.ui.personal;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.author.entity.PersonalDetailEntity;

public abstract class PersonalPresenter2 extends BasePresenter<PersonalView> {

    public abstract void followProject(String projectId);

    public abstract void followUser(String userId);
    public abstract void unfollowUser(String userId);
    public abstract void unfollowProject(String projectId);

    public abstract void refresh();
    public abstract PersonalDetailEntity getPersonalDetail();
}
