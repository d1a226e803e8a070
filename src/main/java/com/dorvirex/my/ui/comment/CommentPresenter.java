/*
 * Abstract presenter for a paged comment list. getCommentList exposes the entries held so far, and
 * refresh and loadMore fill them through CommentView.
 */
package com.dorvirex.my.ui.comment;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MessageCommentEntity;

import java.util.List;

/**
 * 消息中心-评论 presenter。
 */
public abstract class CommentPresenter extends BasePresenter<CommentView> {

    public abstract List<MessageCommentEntity> getCommentList();


    public abstract void refresh();

    public abstract void loadMore();
}
