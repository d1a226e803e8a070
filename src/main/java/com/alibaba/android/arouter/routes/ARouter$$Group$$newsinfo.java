/*
 * Puts the four "newsinfo" routes into the map given to loadInto, two fragments and two
 * activities, each with the group "newsinfo" and a lowercase copy of its key as the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.newinformation.ui.NewsFragment;
import com.dorvirex.newinformation.ui.comment.CommentListFragment;
import com.dorvirex.newinformation.ui.daily.DailyDetailActivity;
import com.dorvirex.newinformation.ui.detail.NewsInfoDetailActivity;

import java.util.Map;

/**
 * Group newsinfo maps classes from com.dorvirex.newinformation. The group name and first path segment
 * must stay "newsinfo" even though the package name differs.
 */
public class ARouter$$Group$$newsinfo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CommentListFragment is registered as FRAGMENT; its key ends in the class name, so a lookup
    // by "/newsinfo/CommentListFragment" must match that case exactly.
    atlas.put("/newsinfo/CommentListFragment", RouteMeta.build(RouteType.FRAGMENT, CommentListFragment.class, "/newsinfo/commentlistfragment", "newsinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/newsinfo/DailyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DailyDetailActivity.class, "/newsinfo/dailydetailactivity", "newsinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/newsinfo/NewsFragment", RouteMeta.build(RouteType.FRAGMENT, NewsFragment.class, "/newsinfo/newsfragment", "newsinfo", null, -1, Integer.MIN_VALUE));
    // The detail screens for news items and for daily entries use separate keys and classes from
    // different subpackages.
    atlas.put("/newsinfo/NewsInfoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NewsInfoDetailActivity.class, "/newsinfo/newsinfodetailactivity", "newsinfo", null, -1, Integer.MIN_VALUE));
  }
}
