/*
 * Puts the one "game" route, keyed "/game/GameFragment", into the supplied map as a FRAGMENT
 * RouteMeta whose group argument matches the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.game.ui.GameFragment;

import java.util.Map;

public class ARouter$$Group$$game implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/game/GameFragment", RouteMeta.build(RouteType.FRAGMENT, GameFragment.class, "/game/gamefragment", "game", null, -1, Integer.MIN_VALUE));
  }
}
