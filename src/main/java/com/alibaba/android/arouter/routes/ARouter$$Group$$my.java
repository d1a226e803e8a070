/*
 * Registers the fifteen routes of the "my" group into the map passed to loadInto: thirteen
 * activities and two fragments, drawn from several com.dorvirex.my subpackages. Each put builds a
 * RouteMeta from the route type, target class, lowercase path, group "my", a null parameter-type
 * map, priority -1 and Integer.MIN_VALUE. A later put with an equal key would replace an earlier
 * one, but every key here is distinct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.my.ui.MyFragment;
import com.dorvirex.my.ui.calculateforce.MyCalculateActivity;
import com.dorvirex.my.ui.guessing.TLBCGuessingActivity;
import com.dorvirex.my.ui.guessing.btc.BTCGuessingActivity;
import com.dorvirex.my.ui.guessing.btc.history.BTCGuessingHistoryActivity;
import com.dorvirex.my.ui.guessing.btc.star.BTCGuessingStarActivity;
import com.dorvirex.my.ui.message.MessageCenterActivity;
import com.dorvirex.my.ui.question.MyQuestionActivity;
import com.dorvirex.my.ui.setting.push.PushSettingActivity;
import com.dorvirex.my.ui.taskcenter.TaskCenterActivity;
import com.dorvirex.my.ui.taskcenter.TaskCenterFragment;
import com.dorvirex.my.ui.taskcenter.task.attention.TaskAttentionActivity;
import com.dorvirex.my.ui.taskcenter.task.invite.TaskInviteAuthorActivity;
import com.dorvirex.my.ui.taskcenter.task.invite.TaskInviteFriendActivity;
import com.dorvirex.my.ui.tlbc.MyTLBCActivity;

import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The three BTC guessing routes sit flat under /my even though their classes live in the
    // nested btc, btc.history and btc.star packages; only the path, not the package, decides how
    // callers reach them.
    atlas.put("/my/BTCGuessingActivity", RouteMeta.build(RouteType.ACTIVITY, BTCGuessingActivity.class, "/my/btcguessingactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/BTCGuessingHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, BTCGuessingHistoryActivity.class, "/my/btcguessinghistoryactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/BTCGuessingStarActivity", RouteMeta.build(RouteType.ACTIVITY, BTCGuessingStarActivity.class, "/my/btcguessingstaractivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/MessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/my/messagecenteractivity", "my", null, -1, Integer.MIN_VALUE));
    // MyCalculateActivity comes from the calculateforce package; its key follows the class name,
    // so renaming the class without editing this key leaves callers using the old path.
    atlas.put("/my/MyCalculateActivity", RouteMeta.build(RouteType.ACTIVITY, MyCalculateActivity.class, "/my/mycalculateactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/MyFragment", RouteMeta.build(RouteType.FRAGMENT, MyFragment.class, "/my/myfragment", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/MyQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, MyQuestionActivity.class, "/my/myquestionactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/MyTLBCActivity", RouteMeta.build(RouteType.ACTIVITY, MyTLBCActivity.class, "/my/mytlbcactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/PushSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/my/pushsettingactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/TLBCGuessingActivity", RouteMeta.build(RouteType.ACTIVITY, TLBCGuessingActivity.class, "/my/tlbcguessingactivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/TaskAttentionActivity", RouteMeta.build(RouteType.ACTIVITY, TaskAttentionActivity.class, "/my/taskattentionactivity", "my", null, -1, Integer.MIN_VALUE));
    // TaskCenterActivity and TaskCenterFragment get keys that differ only in their last word and
    // carry different route types, so each can be looked up on its own.
    atlas.put("/my/TaskCenterActivity", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivity.class, "/my/taskcenteractivity", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/TaskCenterFragment", RouteMeta.build(RouteType.FRAGMENT, TaskCenterFragment.class, "/my/taskcenterfragment", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/TaskInviteAuthorActivity", RouteMeta.build(RouteType.ACTIVITY, TaskInviteAuthorActivity.class, "/my/taskinviteauthoractivity", "my", null, -1, Integer.MIN_VALUE));
    // The invite routes for authors and friends are distinct keys pointing at different classes in
    // the same invite package.
    atlas.put("/my/TaskInviteFriendActivity", RouteMeta.build(RouteType.ACTIVITY, TaskInviteFriendActivity.class, "/my/taskinvitefriendactivity", "my", null, -1, Integer.MIN_VALUE));
  }
}
