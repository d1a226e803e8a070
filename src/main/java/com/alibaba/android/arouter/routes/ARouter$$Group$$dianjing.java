/*
 * Adds the single "dianjing" route, a FRAGMENT entry for DianjingFragment, to the map given to
 * loadInto; Map.put replaces any entry already held under the same path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.dianjing.ui.DianjingFragment;

import java.util.Map;

public class ARouter$$Group$$dianjing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dianjing/DianjingFragment", RouteMeta.build(RouteType.FRAGMENT, DianjingFragment.class, "/dianjing/dianjingfragment", "dianjing", null, -1, Integer.MIN_VALUE));
  }
}
