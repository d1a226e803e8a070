// Stand-in for the app's backend, which can't be had here: sign-in, profile, pay password,
// follows and favourites, the user centre, messages, tasks and invites, and the two guessing games.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.auth;

final class UserRoutes {
    private final BackendServer s;
    private final Store st;

    private UserRoutes(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void register(BackendServer s) {
        UserRoutes u = new UserRoutes(s);
        u.signIn();
        u.profile();
        u.followsAndFavourites();
        u.userCentre();
        u.messages();
        u.invites();
        u.guessing();
    }

    private static int pageNum(Req r) {
        return r.i("page_num", 1);
    }

    private static int limit(Req r) {
        return r.i("limit", 10);
    }

    private static String uid(JsonObject u) {
        return J.s(u, "id");
    }

    private JsonArray ads(String slot) {
        return st.views(st.where("ads", "slot", slot), "AdvertisingData", null);
    }

    private JsonObject loggedIn(JsonObject u) {
        return J.wrap(200, st.text("login_ok"), st.loginResult(u, st.login(u)));
    }

    // ---- sign-in (UserApi) ----

    private void signIn() {
        s.post("/api/o/send_code", r -> {
            String phone = r.s("phone").trim(), type = r.s("req_type");
            if (!phone.matches("\\d{6,15}")) return J.o("code", 400, "msg", "手机号格式不正确", "sms_key", null);
            boolean known = st.find("users", "phone", phone) != null;
            if (!known && (type.equals("forget") || type.equals("forget_pay") || type.equals("cancellation")))
                return J.o("code", 400, "msg", "该手机号未注册", "sms_key", null);
            return J.o("code", 200, "msg", "验证码已发送", "sms_key", st.sendSms(phone, type));
        });

        // type_num "2": phone + password; "3": third-party ids (unknown → 205, bind a phone first);
        // any login carrying sms_key + sms_code signs in by SMS code (a new phone gets a new account)
        s.post("/api/user/login", r -> {
            String phone = r.s("phone").trim();
            if (!r.s("sms_code").isEmpty()) {
                if (!st.checkSms(phone, r.s("sms_key"), r.s("sms_code"))) return J.err(400, "验证码错误或已失效");
                JsonObject u = st.find("users", "phone", phone);
                return loggedIn(u == null ? st.newUser(phone) : u);
            }
            if (r.s("type_num").equals("3")) {
                JsonObject u = r.s("unionid").isEmpty() ? null : st.find("users", "unionid", r.s("unionid"));
                return u == null ? J.err(205, "请先绑定手机号") : loggedIn(u);
            }
            JsonObject u = st.find("users", "phone", phone);
            if (u == null) return J.err(400, "账号不存在");
            if (!st.passwordMatches(J.s(u, "password"), r.s("password"))) return J.err(400, "账号或密码错误");
            return loggedIn(u);
        });

        // one-tap login: the SDK stand-in's sdk_token carries the verified phone number
        s.post("/api/user/flash_login", r -> {
            String phone = r.s("sdk_token").trim();
            if (!phone.matches("\\d{6,15}")) return J.err(400, "一键登录失败，请使用其他方式登录");
            JsonObject u = st.find("users", "phone", phone);
            if (u == null) u = st.newUser(phone);
            if (!r.s("unionid").isEmpty()) u.addProperty("unionid", r.s("unionid"));
            return loggedIn(u);
        });

        s.post("/api/user/wechat_user", r -> {
            String phone = r.s("phone").trim();
            if (!st.checkSms(phone, r.s("sms_key"), r.s("sms_code"))) return J.err(400, "验证码错误或已失效");
            JsonObject u = st.find("users", "phone", phone);
            if (u == null) u = st.newUser(phone);
            u.addProperty("unionid", r.s("unionid"));
            // the WeChat avatar replaces the default one (a new user's), not one the user chose
            if (!r.s("headimgurl").isEmpty() && J.s(u, "avatar").equals(J.s(st.config, "default_avatar"))) u.addProperty("avatar", r.s("headimgurl"));
            return loggedIn(u);
        });

        s.post("/api/user/logout", r -> {
            st.sessions.remove(r.token());
            return J.ok("");
        });
    }

    // ---- profile, pay password, third-party binding ----

    private void profile() {
        s.get("/api/user/get_info", auth(r -> J.ok(st.userInfo(r.user(), r.token()))));

        // also the forgotten-password reset, which carries phone + sms code instead of a token
        s.post("/api/user/update_info", r -> {
            if (!r.s("sms_code").isEmpty() && !r.s("phone").isEmpty()) {
                JsonObject u = st.find("users", "phone", r.s("phone").trim());
                if (u == null) return J.err(404, "账号不存在");
                if (!st.checkSms(r.s("phone").trim(), r.s("sms_key"), r.s("sms_code"))) return J.err(400, "验证码错误或已失效");
                if (r.s("password").isEmpty()) return J.err(400, "密码不能为空");
                u.addProperty("password", r.s("password"));
                return J.ok(st.userInfo(u, ""));
            }
            JsonObject u = r.user();
            if (u == null) return J.err(279, "登录已失效，请重新登录");
            if (r.p.has("second_password")) {
                if (r.s("password").isEmpty() || !r.s("password").equals(r.s("second_password"))) return J.err(400, "两次输入的密码不一致");
                u.addProperty("password", r.s("password"));
            } else if (!r.s("sms_code").isEmpty()) {
                // a signed-in password change, confirmed by a code sent to the user's own phone
                if (!st.checkSms(J.s(u, "phone"), r.s("sms_key"), r.s("sms_code"))) return J.err(400, "验证码错误或已失效");
                if (r.s("password").isEmpty()) return J.err(400, "密码不能为空");
                u.addProperty("password", r.s("password"));
            }
            for (String k : new String[]{"nickname", "intro", "avatar", "wallet_address", "dash_vector_stat"})
                if (r.p.has(k)) u.add(k, r.p.get(k));
            return J.ok(st.userInfo(u, r.token()));
        });

        s.post("/api/user/update_user_msg", auth(r -> {
            for (String k : new String[]{"nickname", "avatar"}) if (!r.s(k).isEmpty()) r.user().addProperty(k, r.s(k));
            return J.ok("");
        }));

        s.post("/api/user/check_paypwd", auth(r -> {
            JsonObject u = r.user();
            int limit = J.i(st.config, "pay_fail_limit"), fails = st.payFails.getOrDefault(uid(u), 0);
            if (J.s(u, "pay_password").isEmpty()) return J.err(400, "请先设置支付密码");
            if (fails >= limit) return J.err(281, "支付密码错误次数过多，已被锁定，请重置支付密码");
            if (!st.passwordMatches(J.s(u, "pay_password"), r.s("pay_password"))) {
                st.payFails.put(uid(u), ++fails);
                return fails >= limit ? J.err(281, "支付密码错误次数过多，已被锁定，请重置支付密码")
                        : J.err(400, "支付密码错误，还可尝试" + (limit - fails) + "次");
            }
            st.payFails.remove(uid(u));
            String token = st.hex(16);
            st.payTokens.put(token, uid(u));
            return st.view(J.o("pay_token", token, "code", 200, "msg", "success", "arithmetic_force", J.d(u, "arithmetic_force"),
                    "tlbc_count", J.d(u, "tlbc_number")), "VerPayPasswordEntity", u);
        }));

        s.post("/api/user/update_paypwd", auth(r -> {
            JsonObject u = r.user();
            if (!st.checkSms(J.s(u, "phone"), r.s("sms_key"), r.s("sms_code"))) return J.err(400, "验证码错误或已失效");
            if (r.s("pay_password").isEmpty()) return J.err(400, "支付密码不能为空");
            u.addProperty("pay_password", r.s("pay_password"));
            st.payFails.remove(uid(u));
            return J.ok("");
        }));

        s.post("/api/user/verified", auth(r -> {
            JsonObject u = r.user();
            if (r.s("name").trim().isEmpty() || r.s("id_card").trim().length() < 15) return J.err(400, "请填写正确的姓名和身份证号");
            u.addProperty("real_name", r.s("name").trim());
            String id = r.s("id_card").trim();
            u.addProperty("id_card", id.substring(0, 4) + "**********" + id.substring(id.length() - 4));
            u.addProperty("verified_status", 1);
            return J.ok(st.loginResult(u, r.token()));
        }));

        s.post("/api/user/cancel_wechat", auth(r -> {
            r.user().addProperty("unionid", "");
            return J.ok("");
        }));

        // UserApi.bindWeChat (missing from the interface, api.md B.2)
        s.post("/api/user/bind_third_party", auth(r -> {
            JsonObject other = r.s("unionid").isEmpty() ? null : st.find("users", "unionid", r.s("unionid"));
            if (r.s("unionid").isEmpty()) return J.err(400, "授权信息无效");
            if (other != null && other != r.user()) return J.err(400, "该账号已绑定其他用户");
            r.user().addProperty("unionid", r.s("unionid"));
            r.user().addProperty("last_update_unionid_time", Store.now());
            return J.ok(J.o("openid", r.s("openid"), "unionid", r.s("unionid")));
        }));

        s.post("/api/o/huanxin", auth(r -> {
            r.user().addProperty("huanxin_status", 1);
            return J.ok(J.s(st.config, "im_prefix") + J.s(r.user(), "tl_id"));
        }));

        s.post("/api/o/upload_img", auth(r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) return J.err(400, "请选择图片");
            String name = r.fileNames.getOrDefault("file", "image.jpg").toLowerCase();
            String path = "/uploads/" + st.id("img") + (name.endsWith(".png") ? ".png" : ".jpg");
            st.uploads.put(path, file);
            return J.ok(path);
        }));

        s.get("/api/user/get_top", r -> {
            List<JsonObject> users = st.t("users");
            JsonArray force = new JsonArray(), points = new JsonArray();
            List<JsonObject> a = Store.sortDesc(users, "arithmetic_force"), b = Store.sortDesc(users, "tlbc_number");
            for (int i = 0; i < a.size(); i++) {
                force.add(st.view(J.o("arithmetic_force", J.d(a.get(i), "arithmetic_force"), "user_name", J.s(a.get(i), "nickname"), "ranking", i + 1,
                        "tlbc_count", J.d(a.get(i), "tlbc_number")), "RankItem", null));
                points.add(st.view(J.o("arithmetic_force", J.d(b.get(i), "arithmetic_force"), "user_name", J.s(b.get(i), "nickname"), "ranking", i + 1,
                        "tlbc_count", J.d(b.get(i), "tlbc_number")), "RankItem", null));
            }
            return J.ok(J.o("arithmetic_list", force, "tlbc_list", points));
        });

        // the author pop-up is offered once to a signed-in author
        s.get("/api/user/check_author", r -> {
            JsonObject u = r.user();
            boolean pop = u != null && J.i(u, "author_level") > 0 && J.i(u, "author_pop_shown") == 0;
            if (pop) u.addProperty("author_pop_shown", 1);
            return J.ok(st.view(J.o("author_level", J.i(u, "author_level"), "pop_ups", pop, "user_level", J.i(u, "level")), "HomePopEntity", u));
        });
    }

    // ---- follows (type_num 1 author, 2 topic, 3 wiki, 4 subject) and favourites (type_num 1 news, 2 article) ----

    private static final String[][] FOLLOW = {{"1", "s_id", "authors", "s_id"}, {"2", "topic_id", "topics", "_id"},
            {"3", "wiki_id", "wiki", "s_id"}, {"4", "subject_id", "subjects", "subject_id"}};

    private void followsAndFavourites() {
        for (boolean add : new boolean[]{true, false}) {
            s.post(add ? "/api/user/attention" : "/api/user/del_attention", auth(r -> {
                for (String[] f : FOLLOW)
                    if (f[0].equals(r.s("type_num"))) {
                        String target = r.s(f[1]);
                        if (st.find(f[2], f[3], target) == null) return J.err(404, "关注对象不存在");
                        if (add) st.relate("follows", "user_id", uid(r.user()), "type_num", f[0], "target", target);
                        else st.unrelate("follows", "user_id", uid(r.user()), "type_num", f[0], "target", target);
                        return J.ok("");
                    }
                return J.err(400, "不支持的关注类型");
            }));
            s.post(add ? "/api/user/collection" : "/api/user/del_collection", auth(r -> {
                if (r.s("s_id").isEmpty()) return J.err(400, "收藏对象不存在");
                if (add) st.relate("favs", "user_id", uid(r.user()), "type_num", r.s("type_num"), "s_id", r.s("s_id"));
                else st.unrelate("favs", "user_id", uid(r.user()), "type_num", r.s("type_num"), "s_id", r.s("s_id"));
                return J.ok("");
            }));
        }
    }

    // ---- user centre (UserCenterApi) ----

    /** A page of the user's question rows; where marked, a row with an answer the user has not opened yet has its new mark. */
    private JsonObject myQuestions(Req r, List<JsonObject> qs, boolean marked) {
        return J.ok(Paging.page(Store.sortDesc(qs, "timeStamp"), pageNum(r), limit(r), q -> {
            JsonObject v = st.view(q, "MyQuestionEntity", r.user());
            if (marked && unread(r.user(), q)) v.addProperty("new_icon_status", 1);
            return v;
        }));
    }

    private JsonObject attention(JsonObject follow, JsonObject u) {
        String type = J.s(follow, "type_num");
        for (String[] f : FOLLOW)
            if (f[0].equals(type)) {
                JsonObject t = st.find(f[2], f[3], J.s(follow, "target"));
                if (t == null) return null;
                JsonObject x = t.deepCopy();
                if (type.equals("1")) {
                    x.addProperty("article_num", String.valueOf(st.count("articles", "author_id", J.s(t, "s_id"))));
                    x.addProperty("scan_num", J.s(t, "article_scan_num"));
                }
                x.addProperty("attention_status", 1);
                return st.view(x, "MyAttentionEntity", u);
            }
        return null;
    }

    private void userCentre() {
        s.get("/api/user/attention_list", auth(r -> {
            List<JsonObject> fs = Store.sortDesc(st.where("follows", "user_id", uid(r.user()), "type_num", r.type()), "timeStamp");
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject f : fs) {
                JsonObject v = attention(f, r.user());
                if (v != null) views.add(v);
            }
            return J.ok(Paging.page(views, pageNum(r), limit(r), v -> v));
        }));
        s.get("/api/user/my_problems", auth(r -> myQuestions(r, st.where("questions", "user_id", uid(r.user())), true)));
        s.get("/api/user/my_answers", auth(r -> myQuestions(r, st.where("questions", "answer_user_id", uid(r.user()), "is_answer", "1"), false)));
        s.get("/api/user/invite_problems", auth(r -> myQuestions(r, invitations(r.user()), false)));
        s.get("/api/user/onlooker_problems", auth(r -> myQuestions(r, onlooked(r.user()), true)));

        // the transfer service is this server; its routes have their own /tlbc/ prefix
        s.get("/api/tlbc/access_token", auth(r -> {
            JsonObject u = r.user();
            if (!st.takePayToken(u, r.s("pay_token"))) return J.err(422, "支付凭证无效，请重新验证");
            String token = st.hex(16);
            st.accessTokens.put(token, uid(u));
            return st.view(J.o("code", 200, "msg", "success", "access_token", token, "system_url", r.base,
                    "ver_Time", System.currentTimeMillis()), "TLBCAuthEntity", u);
        }));

        s.get("/api/user/tlbc_records", auth(r -> {
            JsonObject page = Paging.page(Store.sortDesc(st.where("ledger", "user_id", uid(r.user())), "timeStamp"), pageNum(r), limit(r),
                    o -> st.view(o, "TLBCItem", null));
            page.addProperty("tlbc_number", J.d(r.user(), "tlbc_number"));
            return J.ok(page);
        }));

        s.get("/api/user/my_articles", auth(r -> {
            JsonObject u = r.user();
            List<JsonObject> mine = J.s(u, "s_id").isEmpty() ? new ArrayList<>() : st.where("articles", "author_id", J.s(u, "s_id"));
            JsonObject page = Paging.page(Store.sortDesc(mine, "timeStamp"), pageNum(r), limit(r), a -> st.view(a, "ArticleListEntity", u));
            page.addProperty("audit_message", J.s(u, "audit_message"));
            page.addProperty("audit_status", J.i(u, "audit_status"));
            page.addProperty("audit_timestamp", J.l(u, "audit_timestamp"));
            return J.ok(page);
        }));

        s.get("/api/user/collection_list", auth(r -> {
            List<JsonObject> favs = Store.sortDesc(st.where("favs", "user_id", uid(r.user()), "type_num", r.type()), "timeStamp");
            List<JsonObject> marks = new ArrayList<>();
            for (JsonObject f : favs) {
                JsonObject t = st.find("news", "s_id", J.s(f, "s_id"));
                if (t == null) t = st.find("articles", "s_id", J.s(f, "s_id"));
                if (t == null) continue;
                JsonObject x = t.deepCopy();
                x.addProperty("user_name", J.s(t, "edit_name"));
                x.addProperty("collection_timeStamp", J.l(f, "timeStamp"));
                x.addProperty("collection_time", Store.time(J.l(f, "timeStamp")));
                marks.add(st.view(x, "MyMarkEntity", null));
            }
            return J.ok(Paging.page(marks, pageNum(r), limit(r), m -> m));
        }));

        // the app reads last_login_timestamp as "signed in today" and shows login_times as the sign-in count
        s.post("/api/user/daily_login", auth(r -> {
            s.record(r);
            JsonObject u = r.user();
            String today = Store.day(Store.now()), last = J.l(u, "last_login_timestamp") == 0 ? "" : Store.day(J.l(u, "last_login_timestamp"));
            if (today.equals(last)) return J.err(202, "今日已签到");
            u.addProperty("sign_days", Store.day(Store.now() - 86400).equals(last) ? J.i(u, "sign_days") + 1 : 1);
            u.addProperty("last_login_timestamp", Store.now());
            u.addProperty("login_times", J.l(u, "login_times") + 1);
            st.addPoints(u, J.d(st.conf("sign"), "daily_reward"), "每日签到");
            return J.ok("");
        }));

        s.get("/api/user/daily_login_detail", auth(r -> {
            List<JsonObject> ad = st.where("ads", "slot", "sign"), entries = st.t("baike");
            return J.ok(st.view(J.o("advertising_data", ad.isEmpty() ? null : ad.get(0),
                    "entry_data", entries.isEmpty() ? null : entries.get(st.rotate("sign_entry", entries.size())),
                    "login_msg", J.s(st.conf("sign"), "login_msg")), "SignDataEntity", r.user()));
        }));

        s.get("/api/user/continuous_login", auth(r -> {
            JsonObject u = r.user(), out = J.o("days", J.i(u, "sign_days"));
            for (String tier : J.obj(st.conf("sign"), "tiers").keySet()) {
                String field = J.s(J.obj(J.obj(st.conf("sign"), "tiers"), tier), "field");
                out.addProperty(field, J.i(u, field));
            }
            return J.ok(st.view(out, "SignProgressEntity", u));
        }));

        s.post("/api/user/continuous_reward", auth(r -> {
            JsonObject u = r.user(), tier = J.obj(J.obj(st.conf("sign"), "tiers"), r.s("type_num"));
            String field = J.s(tier, "field");
            if (field.isEmpty()) return J.err(400, "奖励不存在");
            if (J.i(u, "sign_days") < r.i("type_num", 0)) return J.err(400, "连续签到天数不足");
            if (J.i(u, field) == 1) return J.err(202, "奖励已领取");
            u.addProperty(field, 1);
            st.addPoints(u, J.d(tier, "reward"), "连续签到" + r.s("type_num") + "天奖励");
            return J.ok("");
        }));

        s.get("/api/user/task_list", auth(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.t("tasks")) {
                JsonObject x = t.deepCopy();
                if (taskDone(J.s(t, "task_name"), r.user())) x.addProperty("task", "已完成");
                rows.add(x);
            }
            return J.o("data", st.views(rows, "TaskEntity", null), "code", 200, "msg", "success", "advertising_data", ads("task"));
        }));
        s.get("/api/advertising/calculate", r -> J.ok(ads("calculate")));
        s.get("/api/user/service_center", r -> J.o("data", st.views(st.t("service_center"), "EnterEntity", null), "code", 200, "msg", "success",
                "advertising_data", ads("service")));

        s.get("/api/user/arithmetic_info", auth(r -> {
            JsonObject u = r.user(), tr = st.conf("transfer");
            double received = 0;
            for (JsonObject t : st.where("transfers", "to", uid(u))) received += J.d(t, "value");
            List<String> select = new ArrayList<>();
            for (JsonElement e : J.arr(tr, "gift_arithmetic_select")) select.add(e.getAsString());
            return J.ok(st.view(J.o("receive_arithmetic", received, "arithmetic_force", J.d(u, "arithmetic_force"),
                    "gift_arithmetic", J.d(tr, "gift_arithmetic"), "can_gift_arithmetic", J.d(u, "arithmetic_force"), "gift_arithmetic_select", select,
                    "arithmetic_open_status", J.i(tr, "arithmetic_open_status"), "arithmetic_force_t", J.d(u, "arithmetic_force"),
                    "list", st.views(Store.sortDesc(st.where("arithmetic_log", "user_id", uid(u)), "timeStamp"), "CalcItem", null)), "MyCalculateEntity", u));
        }));

        s.get("/api/user/transfer_history", auth(r -> {
            String me = uid(r.user());
            List<JsonObject> mine = Store.filter(st.t("transfers"), t -> J.s(t, "from").equals(me) || J.s(t, "to").equals(me));
            return J.ok(Paging.page(Store.sortDesc(mine, "timeStamp"), pageNum(r), limit(r), t -> {
                boolean out = J.s(t, "from").equals(me);
                JsonObject other = st.find("users", "id", J.s(t, out ? "to" : "from"));
                return st.view(J.o("created_time", J.s(t, "created_time"), "other", J.s(other, "tl_id"), "sign", out ? -1 : 1, "status", 1,
                        "transfer_fee", out ? J.s(t, "fee") : "0", "value", J.s(t, "value")), "CalculateTransferHistoryEntity", null);
            }));
        }));

        s.get("/api/user/comment_list", auth(r -> J.ok(Paging.page(Store.sortDesc(st.where("comments", "user_id", uid(r.user())), "timeStamp"),
                pageNum(r), limit(r), c -> msgComment(c, r.user())))));

        s.get("/api/user/vip_info", auth(r -> J.ok(st.view(J.obj(r.user(), "vip"), "VipEntity", null))));

        s.post("/api/user/push_status", r -> {
            JsonObject prefs = r.p.deepCopy();
            for (String k : new String[]{"token", "sign", "random_str"}) prefs.remove(k);
            if (r.user() != null) r.user().add("push_status", prefs);
            return J.ok("");
        });

        s.post("/api/user/shake", auth(r -> {
            List<JsonObject> events = st.t("shake_events");
            if (events.isEmpty()) return J.err(404, "暂无活动");
            JsonObject e = events.get(st.rotate("shake", events.size())).deepCopy();
            JsonObject data = J.obj(e, "data_dict");
            if (J.d(data, "data_value") > 0) {
                String biz = st.id("biz");
                data.addProperty("biz_id", biz);
                st.t("pending_rewards").add(J.o("biz_id", biz, "user_id", uid(r.user()), "value", J.d(data, "data_value")));
            }
            return J.ok(st.view(e, "ShakeEventEntity", r.user()));
        }));

        s.post("/api/user/receive_reward", auth(r -> {
            JsonObject p = st.find("pending_rewards", "biz_id", r.s("biz_id"), "user_id", uid(r.user()));
            if (p == null) return J.err(404, "奖励不存在或已领取");
            st.t("pending_rewards").remove(p);
            st.addPoints(r.user(), J.d(p, "value"), "摇一摇奖励");
            return J.ok("");
        }));

        // MyRepositoryV2.receiveArticleReward (api.md B.3): the H5 page names the reward; each biz_id pays once
        s.post("/api/user/receive_article_reward", auth(r -> {
            if (r.s("biz_id").isEmpty()) return J.err(400, "奖励不存在");
            if (!st.relate("article_rewards", "user_id", uid(r.user()), "biz_id", r.s("biz_id"))) return J.err(202, "奖励已领取");
            st.addPoints(r.user(), J.d(st.config, "article_read_reward"), "阅读奖励");
            return J.ok("");
        }));

        s.get("/api/problems/check_hot", auth(r -> {
            JsonObject u = r.user();
            int asked = st.count("questions", "user_id", uid(u)), answered = st.count("questions", "answer_user_id", uid(u), "is_answer", "1");
            int invited = invitations(u).size(), looked = st.count("looks", "user_id", uid(u));
            // type 1, the app's My questions page, gets its dots: an invitation not yet answered, an answer not yet read
            boolean page = r.i("type", 0) == 1;
            int inviteHot = page && invited > 0 ? 1 : 0;
            int problemsHot = page && unreadAnswers(u, st.where("questions", "user_id", uid(u))) ? 1 : 0;
            int onlookerHot = page && unreadAnswers(u, onlooked(u)) ? 1 : 0;
            return st.view(J.o("code", 200, "msg", "success", "answer_count", answered, "invite_count", invited, "invite_hot", inviteHot,
                    "onlooker_count", looked, "onlooker_hot", onlookerHot, "problems_count", asked, "problems_hot", problemsHot,
                    "problem_subject_hot_show", inviteHot + problemsHot + onlookerHot > 0 ? 1 : 0), "CheckQuestionRedPointEntity", u);
        }));
    }

    /** The questions that invite the user and are not answered yet: the 邀请 list and its counts. */
    private List<JsonObject> invitations(JsonObject u) {
        return st.where("questions", "answer_tl_id", J.s(u, "tl_id"), "is_answer", "0");
    }

    /** The questions the user looks on. */
    private List<JsonObject> onlooked(JsonObject u) {
        return Store.filter(st.t("questions"), q -> st.related(u, "looks", "_id", J.s(q, "_id")));
    }

    /** Whether one of these questions has an answer the user has not opened yet. */
    private boolean unreadAnswers(JsonObject u, List<JsonObject> questions) {
        for (JsonObject q : questions) if (unread(u, q)) return true;
        return false;
    }

    /** Whether the question has an answer the user has not opened yet (its detail marks it read). */
    private boolean unread(JsonObject u, JsonObject q) {
        return J.i(q, "is_answer") == 1 && !st.related(u, "reads", "key", "qa:" + J.s(q, "_id"));
    }

    /** Whether the user's own state shows the task done; exam, invitation, writing and author can always be done again. */
    private boolean taskDone(String name, JsonObject u) {
        switch (name) {
            case "login": return Store.day(Store.now()).equals(Store.day(J.l(u, "last_login_timestamp")));
            case "reg": return J.i(u, "verified_status") == 1;
            case "final_details": return !J.s(u, "avatar").equals(J.s(st.config, "default_avatar")) && !J.s(u, "nickname").startsWith(st.text("new_user_prefix"));
            case "binding": return !J.s(u, "unionid").isEmpty();
            case "wechat": return st.related(u, "done_tasks", "task", "attention1");
            case "tlcj": return st.related(u, "done_tasks", "task", "attention2");
            case "invite_code": return !J.s(u, "invited_by").isEmpty();
            default: return false;
        }
    }

    // ---- messages (MessageApi): replies to my comments, new fans, likes, system notes ----

    private static List<JsonObject> repliesToMe(Store st, JsonObject u) {
        return Store.filter(st.t("comments"), c -> {
            JsonObject p = st.find("comments", "_id", J.s(c, "parent_comment_id"));
            return p != null && J.s(p, "user_id").equals(uid(u)) && !J.s(c, "user_id").equals(uid(u));
        });
    }

    private static List<JsonObject> fans(Store st, JsonObject u) {
        return J.s(u, "s_id").isEmpty() ? new ArrayList<>() : st.where("follows", "type_num", "1", "target", J.s(u, "s_id"));
    }

    private static List<JsonObject> likesToMe(Store st, JsonObject u) {
        return Store.filter(st.t("likes"), l -> {
            JsonObject c = st.find("comments", "_id", J.s(l, "comment_id"));
            return c != null && J.s(c, "user_id").equals(uid(u)) && !J.s(l, "user_id").equals(uid(u));
        });
    }

    private static List<JsonObject> notes(Store st, JsonObject u) {
        return Store.filter(st.t("messages"), m -> J.s(m, "user_id").isEmpty() || J.s(m, "user_id").equals(uid(u)));
    }

    private static int unread(Store st, JsonObject u, List<JsonObject> items, String prefix, String idField) {
        int n = 0;
        for (JsonObject o : items) if (!st.related(u, "reads", "key", prefix + J.s(o, idField))) n++;
        return n;
    }

    /** Unread messages of every kind (UserInfoEntity.message_count). */
    static int unread(Store st, JsonObject u) {
        return unread(st, u, repliesToMe(st, u), "c:", "_id") + unread(st, u, fans(st, u), "f:", "user_id")
                + unread(st, u, likesToMe(st, u), "z:", "_id") + unread(st, u, notes(st, u), "m:", "messages_id");
    }

    private int read(JsonObject u, String key) {
        return st.related(u, "reads", "key", key) ? 1 : 0;
    }

    private JsonObject content(String sid) {
        JsonObject t = st.find("articles", "s_id", sid);
        return t != null ? t : st.find("news", "s_id", sid);
    }

    private JsonObject msgComment(JsonObject c, JsonObject u) {
        JsonObject p = st.find("comments", "_id", J.s(c, "parent_comment_id")), t = content(J.s(c, "s_id"));
        return st.view(J.o("user_name", J.s(c, "user_name"), "user_avatar", J.s(c, "avatar"), "parent_user_name", J.s(p, "user_name"),
                "content", J.s(c, "content"), "parent_content", J.s(p, "content"), "timeStamp", J.l(c, "timeStamp"), "comment_type", J.i(c, "comment_type"),
                "read_status", read(u, "c:" + J.s(c, "_id")), "s_id", J.s(c, "s_id"), "parent_id", J.s(c, "parent_id"),
                "parent_comment_id", J.s(c, "parent_comment_id"), "thumbnail", J.s(t, "thumbnail"), "title", J.s(t, "title")), "MessageCommentEntity", u);
    }

    private void messages() {
        s.get("/api/messages/count", auth(r -> {
            JsonObject u = r.user();
            int comment = unread(st, u, repliesToMe(st, u), "c:", "_id"), fans = unread(st, u, fans(st, u), "f:", "user_id");
            int zan = unread(st, u, likesToMe(st, u), "z:", "_id");
            Set<String> sources = new LinkedHashSet<>();
            List<JsonObject> all = Store.sortDesc(notes(st, u), "timeStamp");
            for (JsonObject m : all) sources.add(J.s(m, "source"));
            JsonArray sys = new JsonArray();
            for (String src : sources) {
                List<JsonObject> of = Store.filter(all, m -> J.s(m, "source").equals(src));
                JsonObject x = of.get(0).deepCopy();
                x.addProperty("count", unread(st, u, of, "m:", "messages_id"));
                sys.add(st.view(x, "SystemMessageEntity", u));
            }
            int question = invitations(u).size();
            return J.ok(st.view(J.o("count", unread(st, u), "comment", comment, "question", question, "fans", fans, "zan", zan, "sys_note_msg", sys),
                    "MessageCenterEntity", u));
        }));

        s.get("/api/messages/get_list", auth(r -> J.ok(Paging.page(Store.sortDesc(notes(st, r.user()), "timeStamp"), pageNum(r), limit(r), m -> {
            JsonObject x = m.deepCopy();
            x.addProperty("read_status", read(r.user(), "m:" + J.s(m, "messages_id")));
            return st.view(x, "MessageListEntity", r.user());
        }))));

        // the app replies to parent_comment_id: here that is the reply itself, so an answer goes to the one who wrote it
        s.get("/api/messages/comment_list", auth(r -> J.ok(Paging.page(Store.sortDesc(repliesToMe(st, r.user()), "timeStamp"), pageNum(r), limit(r), c -> {
            JsonObject v = msgComment(c, r.user());
            v.addProperty("parent_comment_id", J.s(c, "_id"));
            return v;
        }))));

        s.get("/api/messages/fans_list", auth(r -> J.ok(Paging.page(Store.sortDesc(fans(st, r.user()), "timeStamp"), pageNum(r), limit(r), f -> {
            JsonObject fan = st.find("users", "id", J.s(f, "user_id"));
            return st.view(J.o("user_name", J.s(fan, "nickname"), "user_avatar", J.s(fan, "avatar"), "content", st.text("fans_content"),
                    "read_status", read(r.user(), "f:" + J.s(f, "user_id"))), "MessageFansEntity", null);
        }))));

        s.get("/api/messages/zan_list", auth(r -> J.ok(Paging.page(Store.sortDesc(likesToMe(st, r.user()), "timeStamp"), pageNum(r), limit(r), l -> {
            JsonObject c = st.find("comments", "_id", J.s(l, "comment_id")), liker = st.find("users", "id", J.s(l, "user_id"));
            return st.view(J.o("user_name", J.s(liker, "nickname"), "user_avatar", J.s(liker, "avatar"), "parent_user_name", J.s(c, "user_name"),
                    "parent_user_avatar", J.s(c, "avatar"), "content", J.s(c, "content"), "read_status", read(r.user(), "z:" + J.s(l, "_id")),
                    "timeStamp", J.l(l, "timeStamp"), "comment_type", J.i(c, "comment_type"), "s_id", J.s(c, "s_id"), "text", st.text("zan_text")),
                    "MessageVoteEntity", null);
        }))));

        // type_num 1: one system message (message_id); 2: everything; 3: all system messages
        s.post("/api/messages/read", auth(r -> {
            JsonObject u = r.user();
            List<String> keys = new ArrayList<>();
            int type = r.i("type_num", 0);
            if (type == 1) {
                if (st.find("messages", "messages_id", r.s("message_id")) == null) return J.err(404, "消息不存在");
                keys.add("m:" + r.s("message_id"));
            }
            if (type == 2 || type == 3) for (JsonObject m : notes(st, u)) keys.add("m:" + J.s(m, "messages_id"));
            if (type == 2) {
                for (JsonObject c : repliesToMe(st, u)) keys.add("c:" + J.s(c, "_id"));
                for (JsonObject f : fans(st, u)) keys.add("f:" + J.s(f, "user_id"));
                for (JsonObject l : likesToMe(st, u)) keys.add("z:" + J.s(l, "_id"));
            }
            if (keys.isEmpty() && type != 2 && type != 3) return J.err(400, "参数错误");
            for (String k : keys) st.relate("reads", "user_id", uid(u), "key", k);
            return J.ok("");
        }));
    }

    // ---- invites and follow-our-account tasks (InviteTaskApi) ----

    private void invites() {
        s.post("/api/invite/add_code", auth(r -> {
            JsonObject u = r.user(), inviter = st.find("users", "invite_code", r.s("invite_code").trim());
            JsonObject inv = st.conf("invite");
            if (inviter == null || inviter == u) return J.err(400, "邀请码无效");
            if (!J.s(u, "invited_by").isEmpty()) return J.err(202, "已填写过邀请码");
            if (st.count("users", "invited_by", uid(inviter)) >= J.i(inv, "limit")) return J.err(400, "该邀请码已达邀请上限");
            u.addProperty("invited_by", uid(inviter));
            double force = J.d(inv, "force");
            st.addForce(u, force, "邀请好友", "填写邀请码");
            st.addForce(inviter, force, "邀请好友", "好友填写邀请码");
            return J.ok(st.view(J.o("add_force", force), "TaskAttentionEntity", u));
        }));

        s.post("/api/task/attention", auth(r -> {
            JsonObject task = J.obj(st.conf("attention_tasks"), r.s("type_num")), u = r.user();
            if (task.size() == 0 || !J.s(task, "code").equalsIgnoreCase(r.s("code").trim())) return J.err(400, "口令错误");
            if (!st.relate("done_tasks", "user_id", uid(u), "task", "attention" + r.s("type_num"))) return J.err(202, "任务已完成");
            st.addForce(u, J.d(task, "force"), "关注任务", "完成关注任务");
            return J.ok(st.view(J.o("attention_force", J.d(task, "force"), "attention_wecaht", J.d(task, "wechat"), "add_force", J.d(task, "force")),
                    "TaskAttentionEntity", u));
        }));

        s.get("/api/invite/get_code", auth(r -> {
            JsonObject u = r.user(), inv = st.conf("invite");
            return J.ok(st.view(J.o("invitation_limit", J.i(inv, "limit"), "invite_arithmetic_force", J.d(inv, "force"), "invite_code", J.s(u, "invite_code"),
                    "lave_invite", J.i(inv, "limit") - st.count("users", "invited_by", uid(u))), "InviteCodeEntity", u));
        }));
    }

    // ---- red/blue guess (GuessApi) and price prediction (BtcGuessApi) ----

    private double sum(List<JsonObject> votes) {
        double n = 0;
        for (JsonObject v : votes) n += J.d(v, "num");
        return n;
    }

    /** What votes cost in points (the app prices one vote at guess_vote_tlbc). */
    private double tlbc(double votes) {
        return Math.round(votes * J.d(st.config, "guess_vote_tlbc") * 100) / 100.0;
    }

    /** What a user won in an ended round: the whole pot shared by the winning side's stakes. */
    private double winnings(JsonObject round, String user) {
        String win = J.s(round, "type_num");
        List<JsonObject> all = st.where("guess_votes", "round_id", J.s(round, "_id")), winners = Store.filter(all, v -> J.s(v, "side").equals(win));
        double mine = sum(Store.filter(winners, v -> J.s(v, "user_id").equals(user)));
        return J.i(round, "start_status") != 2 || mine == 0 ? 0 : Math.round(mine / sum(winners) * tlbc(sum(all)) * 100) / 100.0;
    }

    /**
     * A round as the app reads it: predict_usdt is the user's own prediction and status the user's own
     * state (-2 not entered, 0 entered and waiting, 1 among the winners of an ended round, -1 not).
     */
    private JsonObject btcRound(JsonObject round, JsonObject u) {
        JsonObject x = round.deepCopy();
        List<JsonObject> preds = st.where("btc_predictions", "guess_id", J.s(round, "guess_id"));
        x.addProperty("participants", J.l(round, "participants") + preds.size());
        JsonObject p = u == null ? null : st.find("btc_predictions", "guess_id", J.s(round, "guess_id"), "user_id", uid(u));
        List<JsonObject> top = magnates(round);
        boolean won = top.subList(0, Math.min(top.size(), J.i(round, "winning_nums"))).contains(p);
        x.addProperty("predict_usdt", J.s(p, "predict_usdt"));
        x.addProperty("status", p == null ? -2 : J.i(round, "status") != 2 ? 0 : won ? 1 : -1);
        return st.view(x, "GuessingData", u);
    }

    /** Predictions of a round, closest to its result first (newest first while it is open). */
    private List<JsonObject> magnates(JsonObject round) {
        List<JsonObject> preds = new ArrayList<>(st.where("btc_predictions", "guess_id", J.s(round, "guess_id")));
        double result = J.d(round, "predict_usdt");
        if (J.i(round, "status") == 2) preds.sort(Comparator.comparingDouble(p -> Math.abs(J.d(p, "predict_usdt") - result)));
        return preds;
    }

    private void guessing() {
        s.get("/api/guess/index", r -> {
            JsonObject u = r.user();
            String me = uid(u);
            List<JsonObject> rounds = Store.sortDesc(st.t("guess_rounds"), "no");
            JsonObject cur = Store.filter(rounds, o -> J.i(o, "start_status") == 1).stream().findFirst().orElse(null);
            JsonObject info = null;
            if (cur != null) {
                List<JsonObject> votes = st.where("guess_votes", "round_id", J.s(cur, "_id")), mine = Store.filter(votes, v -> J.s(v, "user_id").equals(me));
                Set<String> players = new LinkedHashSet<>();
                for (JsonObject v : votes) players.add(J.s(v, "user_id"));
                JsonObject x = cur.deepCopy();
                x.addProperty("guess_tlbc", String.valueOf(tlbc(sum(votes))));
                x.addProperty("players", String.valueOf(players.size()));
                x.addProperty("vote_num", sum(mine));
                x.addProperty("vote_type", mine.isEmpty() ? 0 : J.i(mine.get(0), "side"));
                info = st.view(x, "GuessInfo", u);
            }
            JsonObject my = null;
            if (u != null) {
                List<JsonObject> mine = st.where("guess_votes", "user_id", me);
                Set<String> joined = new LinkedHashSet<>();
                double received = 0, staked = 0;
                for (JsonObject v : mine) joined.add(J.s(v, "round_id"));
                for (JsonObject g : rounds)
                    if (J.i(g, "start_status") == 2 && joined.contains(J.s(g, "_id"))) {
                        received += winnings(g, me);
                        staked += tlbc(sum(Store.filter(mine, v -> J.s(v, "round_id").equals(J.s(g, "_id")))));
                    }
                my = st.view(J.o("guess_num", joined.size(), "vote_num", sum(mine), "receive_tlbc", received, "net_tlbc", received - staked), "MyGuessInfo", u);
            }
            List<JsonObject> history = Store.filter(rounds, g -> J.i(g, "start_status") == 2
                    && (!r.type().equals("2") || st.find("guess_votes", "round_id", J.s(g, "_id"), "user_id", me) != null));
            JsonObject page = Paging.page(history, pageNum(r), limit(r), g -> {
                List<JsonObject> votes = st.where("guess_votes", "round_id", J.s(g, "_id")), mine = Store.filter(votes, v -> J.s(v, "user_id").equals(me));
                JsonObject x = g.deepCopy();
                x.addProperty("vote_red_num", Store.filter(votes, v -> J.i(v, "side") == 1).size());
                x.addProperty("vote_blue_num", Store.filter(votes, v -> J.i(v, "side") == 2).size());
                x.addProperty("win_tlbc", String.valueOf(winnings(g, me)));
                x.addProperty("vote_num", sum(mine));
                x.addProperty("vote_type", mine.isEmpty() ? 0 : J.i(mine.get(0), "side"));
                return st.view(x, "GuessHistoryInfo", u);
            });
            return J.ok(J.o("guess_info", info, "my_guess", my, "guess_data", page));
        });

        s.get("/api/guess/rules", r -> J.ok(J.s(st.config, "guess_rules")));

        // vote_type = side (1 red, 2 blue), vote_num = votes, paid in points at guess_vote_tlbc each
        s.post("/api/guess/vote", auth(r -> {
            JsonObject u = r.user(), g = st.find("guess_rounds", "_id", r.s("_id"));
            int side = r.i("vote_type", 0), num = r.i("vote_num", 0);
            if (g == null || J.i(g, "start_status") != 1 || J.l(g, "end_timestamp") < Store.now()) return J.err(400, "本期竞猜已结束");
            if ((side != 1 && side != 2) || num <= 0) return J.err(400, "参数错误");
            JsonObject before = st.find("guess_votes", "round_id", J.s(g, "_id"), "user_id", uid(u));
            if (before != null && J.i(before, "side") != side) return J.err(400, "只能支持同一方");
            if (!st.takePayToken(u, r.s("pay_token"))) return J.err(202, "请重新验证支付密码");
            if (!st.addPoints(u, -tlbc(num), "红蓝竞猜")) return J.err(400, "积分不足");
            st.t("guess_votes").add(J.o("round_id", J.s(g, "_id"), "user_id", uid(u), "side", side, "num", num));
            return J.ok("");
        }));

        s.get("/api/btc_guess/index", r -> {
            JsonObject u = r.user();
            List<JsonObject> rounds = Store.sortDesc(st.t("btc_rounds"), "end_timestamp");
            JsonObject now = Store.filter(rounds, o -> J.i(o, "status") == 1).stream().findFirst().orElse(null);
            JsonObject last = Store.filter(rounds, o -> J.i(o, "status") == 2).stream().findFirst().orElse(null);
            JsonObject btc = st.find("coins", "symbol", "BTC");
            List<JsonObject> top = last == null ? new ArrayList<>() : magnates(last);
            top = top.subList(0, Math.min(top.size(), J.i(last, "winning_nums")));
            return J.ok(J.o("now_data", now == null ? null : btcRound(now, u), "last_data", last == null ? null : btcRound(last, u),
                    "magnates_data", st.views(top, "MagnatesData", u), "open_winning", top.isEmpty() ? 0 : 1,
                    "btc_data", J.o("price", J.s(J.obj(btc, "ticker"), "c"), "change", J.s(J.obj(btc, "generalInfo"), "increase"))));
        });

        s.get("/api/btc_guess/rules", r -> J.ok(J.s(st.config, "btc_guess_rules")));

        s.get("/api/btc_guess/history", r -> {
            JsonObject u = r.user();
            boolean mine = r.type().equals("2");
            List<JsonObject> rounds = Store.filter(Store.sortDesc(st.t("btc_rounds"), "end_timestamp"), o -> J.i(o, "status") == 2
                    && (!mine || st.find("btc_predictions", "guess_id", J.s(o, "guess_id"), "user_id", uid(u)) != null));
            return J.ok(Paging.page(rounds, pageNum(r), limit(r), o -> btcRound(o, u)));
        });

        s.get("/api/btc_guess/magnates", r -> {
            JsonObject round = st.find("btc_rounds", "guess_id", r.s("guess_id"));
            if (round == null) return J.err(404, "竞猜不存在");
            return J.ok(Paging.page(magnates(round), pageNum(r), limit(r), p -> st.view(p, "MagnatesData", null)));
        });

        s.post("/api/btc_guess/submit", auth(r -> {
            JsonObject u = r.user(), round = st.find("btc_rounds", "guess_id", r.s("guess_id"));
            if (round == null || J.i(round, "status") != 1 || J.l(round, "end_timestamp") < Store.now()) return J.err(400, "本期预测已截止");
            if (!r.s("predict_usdt").matches("\\d+(\\.\\d+)?")) return J.err(400, "请输入正确的价格");
            if (st.find("btc_predictions", "guess_id", J.s(round, "guess_id"), "user_id", uid(u)) != null) return J.err(202, "本期已提交过预测");
            st.t("btc_predictions").add(J.o("guess_id", J.s(round, "guess_id"), "user_id", uid(u), "user_name", J.s(u, "nickname"),
                    "avatar", J.s(u, "avatar"), "predict_usdt", r.s("predict_usdt")));
            return J.ok("");
        }));
    }
}
