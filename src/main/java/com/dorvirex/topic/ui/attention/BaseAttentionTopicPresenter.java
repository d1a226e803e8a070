package com.dorvirex.topic.ui.attention;

import com.dorvirex.api.module.topic.entity.TopicListEntity;
import com.lib.base.base.mvp.BasePresenter;

import java.util.List;

/**
 * Contract of the followed-topics presenter: paging, the list the adapter shows, follow and
 * unfollow of the row at a position.
 */
public abstract class BaseAttentionTopicPresenter extends BasePresenter<AttentionTopicView> {
    public abstract void attentionTopic(String id, int position);

    public abstract void cancelAttentionTopic(String id, int position);

    public abstract void loadMore();

    public abstract void refresh();

    public abstract List<TopicListEntity> getList();

    public void attention(String id, int position) {
        attentionTopic(id, position);
    }

    public void cancelAttention(String id, int position) {
        cancelAttentionTopic(id, position);
    }
}
