package com.dorvirex.my.ui.message.bycomment;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MessageCommentEntity;

import java.util.List;

/**
 * 消息中心-评论 presenter。
 */
public abstract class MessageByCommentPresenter extends BasePresenter<MessageByCommentView> {

    /**
     * Gives the view the presenter-side comment list.
     */
    public abstract List<MessageCommentEntity> getCommentList();


    public abstract void refresh();

    public abstract void loadMore();

    /**
     * Replies to a comment with content. All ids travel as Strings; MessageByCommentView has no
     * callback specific to posting.
     */
    public abstract void postComment(String s_id, int commentType, String parentId, String replyId, String content);
}
