/*
 * Registers the "video" route group: one ACTIVITY route for the detail screen and two FRAGMENT
 * routes, each put into the atlas map under a /video/ path with group "video".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.video.ui.VideoListFragment;
import com.dorvirex.video.ui.detail.VideoDetailActivity;
import com.dorvirex.video.ui.uservideo.VideoFragment;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/video/VideoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/video/videodetailactivity", "video", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT entry differs from the ACTIVITY entry above only in its RouteType; the other
    // arguments follow the same pattern.
    atlas.put("/video/VideoFragment", RouteMeta.build(RouteType.FRAGMENT, VideoFragment.class, "/video/videofragment", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/VideoListFragment", RouteMeta.build(RouteType.FRAGMENT, VideoListFragment.class, "/video/videolistfragment", "video", null, -1, Integer.MIN_VALUE));
  }
}
