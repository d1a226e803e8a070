/*
 * Registers three "industry" routes, two activities and one fragment, into the map passed to
 * loadInto, each built with the group name "industry" and no parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.industry.ui.IndustryFragment;
import com.dorvirex.industry.ui.ccase.IndustryCaseActivity;
import com.dorvirex.industry.ui.server.IndustryServerActivity;

import java.util.Map;

public class ARouter$$Group$$industry implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are compared with String.equals, so looking up "/industry/industrycaseactivity", the
    // lowercase path stored inside the meta, does not find this entry.
    atlas.put("/industry/IndustryCaseActivity", RouteMeta.build(RouteType.ACTIVITY, IndustryCaseActivity.class, "/industry/industrycaseactivity", "industry", null, -1, Integer.MIN_VALUE));
    atlas.put("/industry/IndustryFragment", RouteMeta.build(RouteType.FRAGMENT, IndustryFragment.class, "/industry/industryfragment", "industry", null, -1, Integer.MIN_VALUE));
    atlas.put("/industry/IndustryServerActivity", RouteMeta.build(RouteType.ACTIVITY, IndustryServerActivity.class, "/industry/industryserveractivity", "industry", null, -1, Integer.MIN_VALUE));
  }
}
