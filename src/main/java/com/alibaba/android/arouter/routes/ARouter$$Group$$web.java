/*
 * Registers the single ACTIVITY route of the "web" group, which points at JsWebActivity; that
 * class sits in the information package although its path is under /web/.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.information.ui.JsWebActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/JsWebActivity", RouteMeta.build(RouteType.ACTIVITY, JsWebActivity.class, "/web/jswebactivity", "web", null, -1, Integer.MIN_VALUE));
  }
}
