/*
 * Callbacks for the paged like messages: pages of votes, an empty state, toasts, info text and
 * load errors.
 */
package com.dorvirex.my.ui.message.bylike;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MessageVoteEntity;

import java.util.List;

/**
 * 消息中心-点赞 view
 */
public interface MessageByLikeView extends MvpView {

    @Override
    FragmentActivity getActivity();


    void showVoteList(boolean isRefresh, List<MessageVoteEntity> votes);


    void showEmpty();

    void showToast(String msg);

    void showInfo(String info);

    void loadError(String errorMsg);

}
