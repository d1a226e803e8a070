/*
 * Fills the map passed to loadInto with the three "baike" routes, each keyed by its mixed-case
 * path and describing its target class, route type and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.baike.ui.BaiKeCategoryActivity;
import com.dorvirex.baike.ui.BaiKeCategoryFragment;
import com.dorvirex.baike.ui.detail.BaiKeDetailActivity;

import java.util.Map;

public class ARouter$$Group$$baike implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/baike/BaiKeCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, BaiKeCategoryActivity.class, "/baike/baikecategoryactivity", "baike", null, -1, Integer.MIN_VALUE));
    atlas.put("/baike/BaiKeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BaiKeDetailActivity.class, "/baike/baikedetailactivity", "baike", null, -1, Integer.MIN_VALUE));
    // This path names a recommend fragment but its target is BaiKeCategoryFragment, so callers
    // reach that class through this path, not through its class name.
    atlas.put("/baike/BaiKeRecommendFragment", RouteMeta.build(RouteType.FRAGMENT, BaiKeCategoryFragment.class, "/baike/baikerecommendfragment", "baike", null, -1, Integer.MIN_VALUE));
  }
}
