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
     * Only pages after the first come here; hasMore is false for an empty page, which ends paging.
     */
    void showCommentList(boolean hasMore, List<MessageCommentEntity> comments);


    void showEmpty();

    void showToast(String msg);

    void showInfo(String info);

    void loadError(String errorMsg);

}
