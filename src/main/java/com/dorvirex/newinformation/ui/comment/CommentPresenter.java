package com.dorvirex.newinformation.ui.comment;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.comment.entity.CommentEntity;

import java.util.List;

/**
 * Presenter contract for the comment screen. Concrete subclasses supply the loading, posting,
 * liking, reporting and deleting behaviour against a CommentView.
 */
public abstract class CommentPresenter extends BasePresenter<CommentView> {
    public abstract void loadComments(String newsId);
    public abstract void refresh();
    public abstract void loadMore();
    public abstract void publishComment(int channelId, String content, String replyShow, String newsId);
    public abstract void replyComment(int id, int hasImage, String content, boolean isEmoji);
    public abstract void deleteComment(int id);
    public abstract void likeComment(int id, String newsId, boolean liked);
    public abstract void reportComment(int id, String content, String userName);
    public abstract List<CommentEntity> getComments();
    public abstract void searchComments(String newMsgId);
}
