/*
 * Registers the screens of the "user" route group with the router. loadInto receives the shared
 * atlas map and puts one RouteMeta into it per path. Every entry is an ACTIVITY route tagged with
 * group "user", which matches the /user/ prefix of each path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvirex.user.ui.login.LoginSwitchActivity;
import com.dorvirex.user.ui.paypassword.PayPasswordActivity;
import com.dorvirex.user.ui.paypassword.verification.VerPayPasswordActivity;
import com.dorvirex.user.ui.ranking.RankingActivity;
import com.dorvirex.user.ui.realname.RealNameActivity;
import com.dorvirex.user.ui.resetpassword.PasswordResetActivity;
import com.dorvirex.user.ui.setpassword.PasswordSetActivity;
import com.dorvirex.user.ui.userinfo.UserInfoActivity;
import com.dorvirex.user.ui.userinfo.perfect.PerfectInfoActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the route's capitals, while the path stored inside the RouteMeta is a
    // lower-cased copy, so editing one does not change the other. null records no parameter types,
    // and -1 and Integer.MIN_VALUE fill the priority and extra slots of RouteMeta.build. Map.put
    // replaces any entry already held under the same key, so if one path is registered twice, the
    // later entry is the one kept.
    atlas.put("/user/LoginSwitchActivity", RouteMeta.build(RouteType.ACTIVITY, LoginSwitchActivity.class, "/user/loginswitchactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/PayPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, PayPasswordActivity.class, "/user/paypasswordactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/PasswordResetActivity", RouteMeta.build(RouteType.ACTIVITY, PasswordResetActivity.class, "/user/passwordresetactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/PasswordSetActivity", RouteMeta.build(RouteType.ACTIVITY, PasswordSetActivity.class, "/user/passwordsetactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/PerfectInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectInfoActivity.class, "/user/perfectinfoactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/RankingActivity", RouteMeta.build(RouteType.ACTIVITY, RankingActivity.class, "/user/rankingactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/RealNameActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameActivity.class, "/user/realnameactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/userinfoactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/VerPayPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, VerPayPasswordActivity.class, "/user/verpaypasswordactivity", "user", null, -1, Integer.MIN_VALUE));
  }
}
