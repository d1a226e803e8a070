/*
 * Loads the six "info" routes into the supplied map: four activities and two fragments, each keyed
 * by its mixed-case path and stored with a lowercase copy of that path and the group name "info".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.information.ui.InformationFragment;
import com.dorvirex.information.ui.common.CommonFragment;
import com.dorvirex.information.ui.daily_qa_rank.DailyQaRankingActivity;
import com.dorvirex.information.ui.label.LabelListActivity;
import com.dorvirex.information.ui.recommend.subject.SubjectDetailActivity;
import com.dorvirex.information.ui.recommend.subject.list.SubjectListActivity;

import java.util.Map;

/**
 * Group "info" covers classes from com.dorvirex.information. Group membership follows the first path
 * segment, not the package, so a route moved out of /info must also change this group argument.
 */
public class ARouter$$Group$$info implements IRouteGroup {
  /**
   * Writes only into atlas; calling it twice on the same map leaves the same six entries, since
   * each put overwrites its own key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.FRAGMENT here and on InformationFragment marks these two targets as fragments,
    // while the other four are activities; moving a class from one kind to the other also means
    // changing its type here.
    atlas.put("/info/CommonFragment", RouteMeta.build(RouteType.FRAGMENT, CommonFragment.class, "/info/commonfragment", "info", null, -1, Integer.MIN_VALUE));
    atlas.put("/info/DailyQaRankingActivity", RouteMeta.build(RouteType.ACTIVITY, DailyQaRankingActivity.class, "/info/dailyqarankingactivity", "info", null, -1, Integer.MIN_VALUE));
    atlas.put("/info/InformationFragment", RouteMeta.build(RouteType.FRAGMENT, InformationFragment.class, "/info/informationfragment", "info", null, -1, Integer.MIN_VALUE));
    atlas.put("/info/LabelListActivity", RouteMeta.build(RouteType.ACTIVITY, LabelListActivity.class, "/info/labellistactivity", "info", null, -1, Integer.MIN_VALUE));
    atlas.put("/info/SubjectDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SubjectDetailActivity.class, "/info/subjectdetailactivity", "info", null, -1, Integer.MIN_VALUE));
    atlas.put("/info/SubjectListActivity", RouteMeta.build(RouteType.ACTIVITY, SubjectListActivity.class, "/info/subjectlistactivity", "info", null, -1, Integer.MIN_VALUE));
  }
}
