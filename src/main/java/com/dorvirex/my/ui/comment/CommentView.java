/*
 * Callbacks for the paged comment list: pages of comments, an empty state, toasts, info text and
 * load errors.
 */
package com.dorvirex.my.ui.comment;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MessageCommentEntity;

import java.util.List;

/**
 * 消息中心-评论 view
 */
public interface CommentView extends MvpView {

    @Override
    FragmentActivity getActivity();


    /**
     * The isRefresh flag separates a reload from a following page.
     */
    void showCommentList(boolean isRefresh, List<MessageCommentEntity> comments);


    void showEmpty();

    void showToast(String msg);

    void showInfo(String info);

    void loadError(String errorMsg);

}
