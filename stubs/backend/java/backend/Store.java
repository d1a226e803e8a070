// Stand-in for the app's backend, which can't be had here: the one generic in-memory store.
// Every table of the data file is a list of JSON objects; what clients post is added to the same
// tables. Output shapes ("shapes" in the data file) list each entity's fields with their defaults,
// so every answer carries every field the app's entity classes declare.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class Store {
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, JsonObject> singles = new LinkedHashMap<>();
    final JsonObject config;
    final JsonObject shapes;
    /** login token → user id */
    final Map<String, String> sessions = new HashMap<>();
    /** sms_key → {phone, code, type} */
    final Map<String, JsonObject> sms = new LinkedHashMap<>();
    /** pay token → user id (each stays valid while the server runs, as the app keeps and reuses it) */
    final Map<String, String> payTokens = new HashMap<>();
    /** transfer-service access token → user id */
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, Integer> payFails = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> rotations = new HashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    Store(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        long now = now();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("shapes")) continue;
            resolveAgo(e.getValue(), now);
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), J.objs(e.getValue().getAsJsonArray()));
            else if (e.getValue().isJsonObject()) singles.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        config = single("config");
        shapes = new JsonObject();
        if (root.has("shapes"))
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("shapes").entrySet())
                shapes.add(e.getKey(), e.getValue().isJsonObject() ? e.getValue() : shape(e.getValue().getAsString()));
    }

    /** A shape written as "field field:default ...": a bare field defaults to "", a default is JSON or "@Shape…"/"=field". */
    private static JsonObject shape(String spec) {
        JsonObject o = new JsonObject();
        for (String tok : spec.trim().split("\\s+")) {
            int i = tok.indexOf(':');
            String d = i < 0 ? null : tok.substring(i + 1);
            o.add(i < 0 ? tok : tok.substring(0, i), d == null ? new JsonPrimitive("")
                    : d.startsWith("@") || d.startsWith("=") ? new JsonPrimitive(d) : JsonParser.parseString(d));
        }
        return o;
    }

    /** "x_ago": seconds before load → "x" epoch seconds (negative = in the future); a timeStamp also gets created_time. */
    private static void resolveAgo(JsonElement e, long now) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) resolveAgo(x, now);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            if (k.endsWith("_ago") && o.get(k).isJsonPrimitive()) {
                String base = k.substring(0, k.length() - 4);
                long t = now - o.get(k).getAsLong();
                o.remove(k);
                o.addProperty(base, t);
                if (base.equals("timeStamp") && !o.has("created_time")) o.addProperty("created_time", time(t));
            } else resolveAgo(o.get(k), now);
        }
    }

    // ---- tables ----

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject single(String name) {
        return singles.computeIfAbsent(name, k -> new JsonObject());
    }

    JsonObject find(String table, String... kv) {
        for (JsonObject o : t(table)) if (J.match(o, kv)) return o;
        return null;
    }

    List<JsonObject> where(String table, String... kv) {
        return filter(t(table), o -> J.match(o, kv));
    }

    static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (p.test(o)) out.add(o);
        return out;
    }

    int count(String table, String... kv) {
        return where(table, kv).size();
    }

    /** Adds a row to a relation table unless an equal one exists; returns false when it already did. */
    boolean relate(String table, String... kv) {
        if (find(table, kv) != null) return false;
        JsonObject o = J.o();
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        o.addProperty("timeStamp", now());
        t(table).add(o);
        return true;
    }

    boolean unrelate(String table, String... kv) {
        return t(table).removeIf(o -> J.match(o, kv));
    }

    boolean related(JsonObject user, String table, String... kv) {
        if (user == null) return false;
        String[] all = new String[kv.length + 2];
        all[0] = "user_id";
        all[1] = J.s(user, "id");
        System.arraycopy(kv, 0, all, 2, kv.length);
        return find(table, all) != null;
    }

    static List<JsonObject> sortDesc(List<JsonObject> in, String field) {
        List<JsonObject> out = new ArrayList<>(in);
        out.sort(Comparator.comparingDouble((JsonObject o) -> J.d(o, field)).reversed());
        return out;
    }

    /** Round-robin index per key over n items, for routes that hand out "the next" item. */
    int rotate(String key, int n) {
        int i = rotations.merge(key, 1, Integer::sum) - 1;
        return n == 0 ? 0 : i % n;
    }

    String id(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epochSeconds * 1000));
    }

    static String day(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(epochSeconds * 1000));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject conf(String key) {
        return J.obj(config, key);
    }

    String text(String key) {
        return J.s(conf("texts"), key);
    }

    // ---- views: an item projected onto an entity shape, with the caller's own state ----

    JsonArray views(Collection<JsonObject> items, String shape, JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(view(o, shape, user));
        return a;
    }

    /**
     * Every field of the shape, taken from the item when it has it (coerced to the shape's type),
     * else the shape's default. A default "@X" is a nested X ("@X?" null when absent, "@X[]" a list
     * of X); "=f" copies the item's field f.
     */
    JsonObject view(JsonObject item, String shape, JsonObject user) {
        JsonObject sh = shapes.getAsJsonObject(shape);
        if (sh == null) throw new IllegalArgumentException("no shape " + shape);
        if (item == null) item = new JsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : sh.entrySet()) {
            String k = e.getKey();
            JsonElement def = e.getValue(), v = item.get(k);
            if (def.isJsonPrimitive() && def.getAsJsonPrimitive().isString()) {
                String ds = def.getAsString();
                if (ds.startsWith("@")) {
                    out.add(k, ref(ds.substring(1), v, user));
                    continue;
                }
                if (ds.startsWith("=")) {
                    if (J.isNull(v)) v = item.get(ds.substring(1));
                    def = new JsonPrimitive("");
                }
            }
            out.add(k, coerce(v, def));
        }
        decorate(out, shape, item, user);
        return out;
    }

    private JsonElement ref(String spec, JsonElement v, JsonObject user) {
        boolean list = spec.endsWith("[]"), nullable = spec.endsWith("?");
        String name = spec.replace("[]", "").replace("?", "");
        if (list) {
            JsonArray a = new JsonArray();
            if (v != null && v.isJsonArray())
                for (JsonElement x : v.getAsJsonArray()) a.add(x.isJsonObject() ? view(x.getAsJsonObject(), name, user) : x);
            return a;
        }
        if (v != null && v.isJsonObject()) return view(v.getAsJsonObject(), name, user);
        return nullable ? JsonNull.INSTANCE : view(null, name, user);
    }

    private static JsonElement coerce(JsonElement v, JsonElement def) {
        if (J.isNull(v)) return def.deepCopy();
        if (def.isJsonPrimitive() && v.isJsonPrimitive()) {
            JsonPrimitive d = def.getAsJsonPrimitive(), p = v.getAsJsonPrimitive();
            try {
                if (d.isString() && !p.isString()) return new JsonPrimitive(p.getAsString());
                if (d.isNumber()) {
                    BigDecimal n = p.isBoolean() ? BigDecimal.valueOf(p.getAsBoolean() ? 1 : 0) : new BigDecimal(p.getAsString().trim());
                    return d.getAsString().contains(".") ? new JsonPrimitive(n.doubleValue()) : new JsonPrimitive(n.setScale(0, java.math.RoundingMode.HALF_UP).longValue());
                }
                if (d.isBoolean() && !p.isBoolean()) return new JsonPrimitive(p.getAsString().equals("1") || p.getAsString().equals("true"));
            } catch (NumberFormatException ex) {
                return def.deepCopy();
            }
        }
        return v.deepCopy();
    }

    /** Per-user and derived fields of some shapes (follow/favourite/like status, counters). */
    private void decorate(JsonObject out, String shape, JsonObject item, JsonObject user) {
        switch (shape) {
            case "Author":
            case "PersonalDetailEntity":
                out.addProperty("attention_status", related(user, "follows", "type_num", "1", "target", J.s(item, "s_id")) ? 1 : 0);
                out.addProperty("fan_num", J.l(item, "fan_num") + count("follows", "type_num", "1", "target", J.s(item, "s_id")));
                break;
            case "TopicListEntity":
                out.addProperty("attention_status", related(user, "follows", "type_num", "2", "target", J.s(item, "_id")) ? 1 : 0);
                break;
            case "WikiEntity":
            case "WikiDetailEntity":
                out.addProperty("attention_status", related(user, "follows", "type_num", "3", "target", J.s(item, "s_id")) ? 1 : 0);
                break;
            case "SubjectDetailEntity":
                out.addProperty("attention_status", related(user, "follows", "type_num", "4", "target", J.s(item, "subject_id")) ? 1 : 0);
                break;
            case "NewsEntity": {
                String sid = J.s(item, "s_id");
                out.addProperty("collection_status", related(user, "favs", "type_num", "1", "s_id", sid) ? 1 : 0);
                out.addProperty("comment_num", count("comments", "s_id", sid));
                JsonObject topic = find("topics", "_id", J.s(item, "topic_id"));
                if (topic != null) out.add("topic_data", J.o("topic_id", J.s(topic, "_id"), "topic_name", J.s(topic, "name")));
                List<JsonObject> wikis = new ArrayList<>();
                for (String w : J.strings(item, "wiki_ids")) if (find("wiki", "s_id", w) != null) wikis.add(find("wiki", "s_id", w));
                out.add("wiki_data", views(wikis, "WikiEntity", user));
                // the VIP opinion opens to a member whose package has not ended
                JsonObject vip = J.obj(user, "vip");
                out.getAsJsonObject("vip_opinion_data").addProperty("login_show", J.i(vip, "package_type") > 0 && J.l(vip, "end_ts") > now() ? 1 : 0);
                break;
            }
            case "QuestionListEntity":
            case "MyQuestionEntity": {
                String qid = J.s(item, "_id");
                out.addProperty("vote_status", related(user, "qvotes", "_id", qid) ? 1 : 0);
                boolean look = user != null && (related(user, "looks", "_id", qid) || J.s(item, "user_id").equals(J.s(user, "id"))
                        || J.s(item, "answer_tl_id").equals(J.s(user, "tl_id")));
                out.addProperty("is_look", look ? 1 : 0);
                out.addProperty("look_status", look ? 1 : 0);
                // hours left of the answer window, counted from the question's own time
                long left = J.l(item, "timeStamp") + J.l(config, "answer_hours") * 3600 - now();
                out.addProperty("remain_time", left > 0 ? (left + 3599) / 3600 + "小时" : "已过期");
                break;
            }
            case "CommentEntity": {
                out.addProperty("zan_status", related(user, "likes", "comment_id", J.s(item, "_id")) ? 1 : 0);
                JsonObject parent = find("comments", "_id", J.s(item, "parent_comment_id"));
                if (parent != null) out.addProperty("parent_user_name", J.s(parent, "user_name"));
                break;
            }
            case "VideoDetailEntity":
                out.addProperty("is_like", related(user, "video_likes", "s_id", J.s(item, "s_id")) ? 1 : 0);
                out.addProperty("is_attention", related(user, "follows", "type_num", "1", "target", J.s(item, "author_id")) ? 1 : 0);
                out.addProperty("is_owner", user != null && J.s(item, "user_id").equals(J.s(user, "id")) ? 1 : 0);
                JsonObject a = find("authors", "s_id", J.s(item, "author_id"));
                out.addProperty("fans_num", String.valueOf(a == null ? 0 : J.l(a, "fan_num") + count("follows", "type_num", "1", "target", J.s(a, "s_id"))));
                break;
            default:
        }
    }

    // ---- users, sessions, codes, points ----

    JsonObject userByToken(String token) {
        String id = token == null || token.isEmpty() ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }

    String login(JsonObject user) {
        String token = hex(16);
        sessions.put(token, J.s(user, "id"));
        return token;
    }

    JsonObject newUser(String phone) {
        String n = String.valueOf(seq.incrementAndGet());
        JsonObject u = J.o("id", "u" + n, "phone", phone, "password", "", "pay_password", "", "tl_id", "TL" + n, "s_id", "u" + n,
                "nickname", text("new_user_prefix") + phone.substring(Math.max(0, phone.length() - 4)), "avatar", J.s(config, "default_avatar"),
                "invite_code", "INV" + n, "tlbc_number", 0, "arithmetic_force", 0, "level", 1, "unionid", "");
        t("users").add(u);
        return u;
    }

    String sendSms(String phone, String type) {
        String key = hex(8), code = digits(Math.max(4, J.i(config, "sms_code_length")));
        sms.put(key, J.o("phone", phone, "code", code, "type", type));
        // The code is only printed to standard output and kept in the sms map, unlike a real SMS
        // service, which delivers it to the phone; smsCode reads the latest one back from that
        // map.
        System.out.println("[backend] SMS to " + phone + ": " + code + " (sms_key " + key + ", " + type + ")");
        return key;
    }

    /** The latest code sent to a phone (what the SMS would carry), or null. */
    String smsCode(String phone) {
        String code = null;
        for (JsonObject o : sms.values()) if (J.s(o, "phone").equals(phone)) code = J.s(o, "code");
        return code;
    }

    /** Checks and consumes a code; phone may be null when the caller is identified by token. */
    boolean checkSms(String phone, String key, String code) {
        JsonObject e = sms.get(key);
        if (e == null || code == null || !J.s(e, "code").equals(code) || (phone != null && !J.s(e, "phone").equals(phone))) return false;
        sms.remove(key);
        return true;
    }

    boolean passwordMatches(String stored, String sent) {
        return !stored.isEmpty() && sent != null && (stored.equals(sent) || md5(stored).equalsIgnoreCase(sent));
    }

    boolean takePayToken(JsonObject user, String token) {
        return token != null && J.s(user, "id").equals(payTokens.get(token));
    }

    /** Changes a user's points, with a ledger line; false when the balance would go negative. */
    boolean addPoints(JsonObject user, double delta, String description) {
        double now = J.d(user, "tlbc_number");
        if (now + delta < 0) return false;
        user.addProperty("tlbc_number", Math.round((now + delta) * 100) / 100.0);
        t("ledger").add(J.o("user_id", J.s(user, "id"), "description", description, "tlbc_number", Math.abs(delta), "value", delta >= 0 ? 1 : -1,
                "timeStamp", now(), "created_time", time(now())));
        return true;
    }

    void addForce(JsonObject user, double delta, String appName, String description) {
        user.addProperty("arithmetic_force", J.d(user, "arithmetic_force") + delta);
        // as the app reads a line: arithmetic_force the amount, value 1 a gain and anything else a loss
        t("arithmetic_log").add(J.o("user_id", J.s(user, "id"), "app_name", appName, "arithmetic_force", Math.abs(delta),
                "description", description, "value", delta >= 0 ? 1 : -1, "explain", description, "timeStamp", now(), "created_time", time(now())));
    }

    static String mask(String s) {
        return s.length() < 7 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    JsonObject userInfo(JsonObject u, String token) {
        String id = J.s(u, "id");
        JsonArray awards = awards(u, null);
        JsonObject x = u.deepCopy();
        x.addProperty("token", token);
        x.addProperty("true_phone", J.s(u, "phone"));
        x.addProperty("phone", mask(J.s(u, "phone")));
        x.addProperty("attention_count", count("follows", "user_id", id));
        x.addProperty("collection_num", count("favs", "user_id", id));
        x.addProperty("collection_article_num", count("favs", "user_id", id, "type_num", "2"));
        x.addProperty("article_num", J.s(u, "s_id").isEmpty() ? 0 : count("articles", "author_id", J.s(u, "s_id")));
        x.addProperty("my_problems", count("questions", "user_id", id));
        x.addProperty("look_num", count("looks", "user_id", id));
        x.addProperty("pay_pwd", J.s(u, "pay_password").isEmpty() ? 0 : 1);
        x.addProperty("is_password", J.s(u, "password").isEmpty() ? 0 : 1);
        x.addProperty("medal_count", awards.size());
        JsonObject medal = awards.size() == 0 ? null : find("medals", "medal_id", J.s(awards.get(0).getAsJsonObject(), "medal_id"));
        x.addProperty("medal_img", medal == null || J.i(u, "medal_show") == 0 ? "" : J.s(J.obj(medal, "moren_icon"), "Cu"));
        int unread = UserRoutes.unread(this, u);
        x.addProperty("message_count", unread);
        x.addProperty("message_red", unread > 0 ? 1 : 0);
        x.addProperty("transfer_arithmetic_force", J.d(u, "arithmetic_force"));
        return view(x, "UserInfoEntity", u);
    }

    /** The medals awarded to the user (of one medal, or all when medalId is null). */
    JsonArray awards(JsonObject u, String medalId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : J.objs(J.arr(u, "medals"))) if (medalId == null || J.s(a, "medal_id").equals(medalId)) out.add(a);
        return out;
    }

    JsonObject loginResult(JsonObject u, String token) {
        JsonObject x = u.deepCopy();
        x.addProperty("token", token);
        x.addProperty("pay_pwd", J.s(u, "pay_password").isEmpty() ? 0 : 1);
        x.addProperty("is_password", J.s(u, "password").isEmpty() ? 0 : 1);
        x.addProperty("asterisk_wallet_address", mask(J.s(u, "wallet_address")));
        return view(x, "LoginResultEntity", u);
    }
}
