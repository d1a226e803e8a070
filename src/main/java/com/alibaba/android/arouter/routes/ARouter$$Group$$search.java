/*
 * Adds the two "search" routes to the supplied map: SearchActivity as an activity and
 * SearchArticleFragment2 as a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.search.ui.SearchActivity;
import com.dorvirex.search.ui.article.SearchArticleFragment2;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/searchactivity", "search", null, -1, Integer.MIN_VALUE));
    // The key and the stored path keep the trailing 2 of the class name, so callers must include
    // it, as in "/search/SearchArticleFragment2".
    atlas.put("/search/SearchArticleFragment2", RouteMeta.build(RouteType.FRAGMENT, SearchArticleFragment2.class, "/search/searcharticlefragment2", "search", null, -1, Integer.MIN_VALUE));
  }
}
