/*
 * Abstract presenter for like messages. getVoteList exposes the loaded entries, and refresh and
 * loadMore fill them.
 */
package com.dorvirex.my.ui.message.bylike;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MessageVoteEntity;

import java.util.List;

/**
 * 消息中心-点赞 presenter。
 */
public abstract class MessageByLikePresenter extends BasePresenter<MessageByLikeView> {

    public abstract List<MessageVoteEntity> getVoteList();


    public abstract void refresh();

    public abstract void loadMore();
}
