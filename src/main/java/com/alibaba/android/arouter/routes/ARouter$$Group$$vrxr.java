/*
 * Registers the single FRAGMENT route of the "vrxr" group, /vrxr/VRXRFragment, in the atlas map,
 * with the group name matching the path's first segment and no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.vrxr.ui.VRXRFragment;

import java.util.Map;

public class ARouter$$Group$$vrxr implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vrxr/VRXRFragment", RouteMeta.build(RouteType.FRAGMENT, VRXRFragment.class, "/vrxr/vrxrfragment", "vrxr", null, -1, Integer.MIN_VALUE));
  }
}
