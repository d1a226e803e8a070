/*
 * Lists what a comment presenter can do to its screen: lists, error and empty states, like counts,
 * dialogs, plus getters it reads back.
 */
package com.dorvirex.newinformation.ui.comment;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.comment.entity.CommentEntity;

import java.util.List;

public interface CommentView extends MvpView {
    void showEmptyHint(String hint);
    void showComments(boolean refresh, List<CommentEntity> comments);
    void loadError(String message);
    void refreshError(String message);
    void showEmpty();
    /**
     * The count is a long, so like totals are not held to int range.
     */
    void updateLike(int position, long count);
    void dismissDialog();
    void refreshComplete();
    void showCommentDialog();
    int getPosition();
    int getCommentCount();
    /**
     * getActivity is redeclared with a FragmentActivity return type.
     */
    @Override
    FragmentActivity getActivity();
    String getUserId();
}
