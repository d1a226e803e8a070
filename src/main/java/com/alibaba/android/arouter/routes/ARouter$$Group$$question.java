/*
 * Registers the six "question" routes, four activities and two fragments, into the map passed to
 * loadInto. Each is keyed by a path beginning with /question and tagged with the group "question".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.question.ui.QuestionFragment;
import com.dorvirex.question.ui.answer.QsAnswerActivity;
import com.dorvirex.question.ui.circle.CircleDetailActivity;
import com.dorvirex.question.ui.common.QsCommonFragment;
import com.dorvirex.question.ui.detail.QsDetailActivity;
import com.dorvirex.question.ui.edit.QsEditActivity;

import java.util.Map;

public class ARouter$$Group$$question implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // CircleDetailActivity comes from the circle subpackage yet shares the /question prefix, so it
    // is loaded here with the rest of this group.
    atlas.put("/question/CircleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CircleDetailActivity.class, "/question/circledetailactivity", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QsAnswerActivity", RouteMeta.build(RouteType.ACTIVITY, QsAnswerActivity.class, "/question/qsansweractivity", "question", null, -1, Integer.MIN_VALUE));
    // QsCommonFragment and QuestionFragment use RouteType.FRAGMENT; the Qs-prefixed routes for
    // answer, detail and edit use RouteType.ACTIVITY.
    atlas.put("/question/QsCommonFragment", RouteMeta.build(RouteType.FRAGMENT, QsCommonFragment.class, "/question/qscommonfragment", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QsDetailActivity.class, "/question/qsdetailactivity", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QsEditActivity", RouteMeta.build(RouteType.ACTIVITY, QsEditActivity.class, "/question/qseditactivity", "question", null, -1, Integer.MIN_VALUE));
    // Entries are put in key order, and that order has no effect on lookups by key.
    atlas.put("/question/QuestionFragment", RouteMeta.build(RouteType.FRAGMENT, QuestionFragment.class, "/question/questionfragment", "question", null, -1, Integer.MIN_VALUE));
  }
}
