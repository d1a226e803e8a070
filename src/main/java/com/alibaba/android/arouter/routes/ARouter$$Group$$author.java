/*
 * Registers the five routes of the "author" group by putting one RouteMeta per path into the map
 * handed to loadInto. Each entry pairs a mixed-case path key with its target class, a route type,
 * a lowercase copy of the path and the group name "author". Nothing else is read or kept.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.author.ui.column.AuthorColumnActivity;
import com.dorvirex.author.ui.column.AuthorColumnFragment;
import com.dorvirex.author.ui.medal.MedalDetailActivity;
import com.dorvirex.author.ui.personal.PersonalActivity;
import com.dorvirex.author.ui.tlranking.TLRankingShareActivity;

import java.util.Map;

public class ARouter$$Group$$author implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/author/AuthorColumnActivity", RouteMeta.build(RouteType.ACTIVITY, AuthorColumnActivity.class, "/author/authorcolumnactivity", "author", null, -1, Integer.MIN_VALUE));
    atlas.put("/author/AuthorColumnFragment", RouteMeta.build(RouteType.FRAGMENT, AuthorColumnFragment.class, "/author/authorcolumnfragment", "author", null, -1, Integer.MIN_VALUE));
    atlas.put("/author/PersonalActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalActivity.class, "/author/personalactivity", "author", null, -1, Integer.MIN_VALUE));
    // The key and stored path say PersonalMedalDetail while the target is MedalDetailActivity, so
    // renaming that class leaves the route path unchanged.
    atlas.put("/author/PersonalMedalDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MedalDetailActivity.class, "/author/personalmedaldetailactivity", "author", null, -1, Integer.MIN_VALUE));
    atlas.put("/author/TLRankingShareActivity", RouteMeta.build(RouteType.ACTIVITY, TLRankingShareActivity.class, "/author/tlrankingshareactivity", "author", null, -1, Integer.MIN_VALUE));
  }
}
