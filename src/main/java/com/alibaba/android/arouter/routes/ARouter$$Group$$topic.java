/*
 * Registers three "topic" routes into the map passed to loadInto: one fragment and two activities,
 * each built with group "topic" and no parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.topic.ui.attention.MyAttentionTopicFragment;
import com.dorvirex.topic.ui.detail.TopicDetailActivity;
import com.dorvirex.topic.ui.list.TopicListActivity;

import java.util.Map;

public class ARouter$$Group$$topic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MyAttentionTopicFragment lives in the attention subpackage; its key comes first because the
    // keys are in alphabetical order, and Map.put does not depend on that order.
    atlas.put("/topic/MyAttentionTopicFragment", RouteMeta.build(RouteType.FRAGMENT, MyAttentionTopicFragment.class, "/topic/myattentiontopicfragment", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/TopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/topic/topicdetailactivity", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/TopicListActivity", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/topic/topiclistactivity", "topic", null, -1, Integer.MIN_VALUE));
  }
}
