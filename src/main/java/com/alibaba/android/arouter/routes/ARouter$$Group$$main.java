package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralmetec.keji.ui.ActivitiesJsWebActivity;
import com.ralmetec.keji.ui.HomeFragment;

import java.util.Map;

/**
 * Group main holds routes whose classes come from com.ralmetec.keji rather than a com.dorvirex package.
 * Only the /main prefix ties them to this group.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/ActivitiesJsWebActivity", RouteMeta.build(RouteType.ACTIVITY, ActivitiesJsWebActivity.class, "/main/activitiesjswebactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/HomeFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/main/homefragment", "main", null, -1, Integer.MIN_VALUE));
  }
}
