/*
 * Declares the comment-screen operations a concrete presenter must supply, tied to a CommentView
 * through BasePresenter's type parameter. Several actions take an int list position alongside
 * string ids, so an implementation can map each change to a row the view already shows.
 */
package com.dorvirex.newinformation.ui.comment;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.comment.entity.CommentEntity;

import java.util.List;

public abstract class CommentPresenter extends BasePresenter<CommentView> {
    public abstract void refresh();
    public abstract void loadMore();
    public abstract void publishComment(int position, String parentId, String replyToId, String content);
    /**
     * Carries the same boolean like flag as likeComment, but adds subPosition as a second index
     * beside position.
     */
    public abstract void replyComment(int position, int subPosition, String commentId, boolean like);
    public abstract void deleteComment(int position);
    public abstract void likeComment(int position, String commentId, boolean like);
    public abstract void reportComment(String commentId);
    /**
     * Receives the id of the last loaded sub-comment, so a page can continue after it.
     */
    public abstract void loadSubComments(int position, String lastSubCommentId, String parentId);
    public abstract List<CommentEntity> getComments();
    public abstract void searchComments(String content);
}
