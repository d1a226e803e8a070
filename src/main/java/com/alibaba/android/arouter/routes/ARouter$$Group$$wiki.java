/*
 * Registers the "wiki" route group: two ACTIVITY routes for the list and detail screens and two
 * FRAGMENT routes, each put into the atlas map under a /wiki/ path with group "wiki".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.wiki.ui.WikiHotFragment;
import com.dorvirex.wiki.ui.attention.MyAttentionWikiFragment;
import com.dorvirex.wiki.ui.detail.WikiDetailActivity;
import com.dorvirex.wiki.ui.list.WikiListActivity;

import java.util.Map;

public class ARouter$$Group$$wiki implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only the RouteType tells fragment and activity entries apart. As in the other groups, the
    // key keeps its capitals while the stored path is lower-cased.
    atlas.put("/wiki/MyAttentionWikiFragment", RouteMeta.build(RouteType.FRAGMENT, MyAttentionWikiFragment.class, "/wiki/myattentionwikifragment", "wiki", null, -1, Integer.MIN_VALUE));
    atlas.put("/wiki/WikiDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WikiDetailActivity.class, "/wiki/wikidetailactivity", "wiki", null, -1, Integer.MIN_VALUE));
    atlas.put("/wiki/WikiHotFragment", RouteMeta.build(RouteType.FRAGMENT, WikiHotFragment.class, "/wiki/wikihotfragment", "wiki", null, -1, Integer.MIN_VALUE));
    atlas.put("/wiki/WikiListActivity", RouteMeta.build(RouteType.ACTIVITY, WikiListActivity.class, "/wiki/wikilistactivity", "wiki", null, -1, Integer.MIN_VALUE));
  }
}
