/*
 * Adds the two "market" routes, both fragments, to the map handed to loadInto, with group "market"
 * matching each key's first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.market.ui.MarketFragment;
import com.dorvirex.market.ui.exchange.ExchangeMarketListFragment;

import java.util.Map;

public class ARouter$$Group$$market implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes a null parameter-type map, priority -1 and Integer.MIN_VALUE as the extra
    // value, the same as in the other groups.
    atlas.put("/market/ExchangeMarketListFragment", RouteMeta.build(RouteType.FRAGMENT, ExchangeMarketListFragment.class, "/market/exchangemarketlistfragment", "market", null, -1, Integer.MIN_VALUE));
    atlas.put("/market/MarketFragment", RouteMeta.build(RouteType.FRAGMENT, MarketFragment.class, "/market/marketfragment", "market", null, -1, Integer.MIN_VALUE));
  }
}
